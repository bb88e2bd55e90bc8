/*
 * Function object that puts the given list into a view state's locales as a successful result and
 * keeps every other field through copy.
 */
package cz.pridador.base.settings.viewmodel.locale

import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.utils.mvi.DataResult

internal class LocalesStateModifier(
    private val locales: List<MenuItem>
) : (LocaleViewState) -> LocaleViewState {

    override fun invoke(state: LocaleViewState): LocaleViewState =
        state.copy(locales = DataResult.Success(locales))
}
