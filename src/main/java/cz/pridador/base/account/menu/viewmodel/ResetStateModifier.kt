/*
 * State reducer that copies the state with menuItems reset to Loading and leaves the other fields
 * as they were.
 */
package cz.pridador.base.account.menu.viewmodel

import cz.pridador.base.utils.mvi.DataResult

internal object ResetStateModifier : (AccountViewState<*>) -> AccountViewState<*> {

    override fun invoke(stateModifier: AccountViewState<*>): AccountViewState<*> {
        return stateModifier.copy(menuItems = DataResult.Loading)
    }
}
