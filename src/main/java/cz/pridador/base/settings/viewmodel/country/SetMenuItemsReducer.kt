/*
 * Reducer that stores a menu item list as a Success result. An empty list still becomes Success,
 * not Error or Loading.
 */
package cz.pridador.base.settings.viewmodel.country

import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.utils.mvi.DataResult

internal class SetMenuItemsReducer(private val menuItems: List<MenuItem>) : (CountryViewState) -> CountryViewState {

    override fun invoke(state: CountryViewState): CountryViewState {
        return state.copy(menuItems = DataResult.Success(menuItems))
    }
}
