/*
 * Defines the actions the country settings screen sends as MVI intents. Initialization carries an
 * intro flag, and a country click carries the tapped button.
 */
package cz.pridador.base.settings.viewmodel.country

import cz.pridador.base.api.settings.api.model.Country
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.utils.mvi.MviIntent

sealed class CountrySettingsAction : MviIntent {

    data class OnViewInitialized(
        val intro: Boolean,
    ) : CountrySettingsAction()

    data class OnCountryClicked(
        val selectableLabelButton: MenuItem.SelectableLabelButton,
    ) : CountrySettingsAction() {

        /**
         * This is null when the button's data is not a Country, because of the safe cast.
         */
        val country: Country?
            get() = selectableLabelButton.data as? Country
    }

    object OnSaveClicked : CountrySettingsAction()

    object OnBackClicked : CountrySettingsAction()

    object OnRetryClicked : CountrySettingsAction()
}
