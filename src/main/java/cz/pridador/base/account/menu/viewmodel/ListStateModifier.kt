/*
 * State reducer that holds a fixed menu item list. Applying it copies the state with menuItems set
 * to a successful result of that list.
 */
package cz.pridador.base.account.menu.viewmodel

import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.utils.mvi.DataResult

internal class ListStateModifier(private val list: List<MenuItem>): (AccountViewState<*>) -> AccountViewState<*> {

    override fun invoke(stateModifier: AccountViewState<*>): AccountViewState<*> {
        return stateModifier.copy(menuItems = DataResult.Success(list))
    }
}
