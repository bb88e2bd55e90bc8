/*
 * Builds a state modifier that sets menu items to a successful result holding the given list, even
 * when the list is empty; other fields are kept.
 */
package cz.pridador.base.menu.viewmodel.menu

import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.utils.mvi.DataResult

class SetMenuItemsModifier(private val items: List<MenuItem>) : (MenuViewState) -> MenuViewState {
    override fun invoke(state: MenuViewState): MenuViewState = state.copy(menuItems = DataResult.Success(items))
}
