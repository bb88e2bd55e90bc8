package cz.pridador.base.settings.viewmodel.locale

import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.settings.model.data.locale.LocaleParams
import cz.pridador.base.utils.mvi.MviIntent

/**
 * Represents an intent, user action, or other interaction triggered by the View.
 * It's an input to the ViewModel to perform an action.
 */
sealed class LocaleIntent : MviIntent {
    /**
     * Carries the params the view was opened with, needed before any menu items can be loaded.
     */
    data class OnViewInitialized(val params: LocaleParams) : LocaleIntent()

    /**
     * Holds the clicked button itself, so the selection is known without a lookup.
     */
    data class OnSelectableLabelButtonClicked(
        val selectableLabelButton: MenuItem.SelectableLabelButton
    ) : LocaleIntent()

    object OnRetryClicked : LocaleIntent()
    object OnCloseClicked : LocaleIntent()
    object OnBackClicked : LocaleIntent()
}
