/*
 * State reducer that returns a copy of the given state with menuItems set to an error result,
 * keeping other fields.
 */
package cz.pridador.base.account.menu.viewmodel

import cz.pridador.base.utils.mvi.DataResult

internal object DefaultStateModifier : (AccountViewState<*>) -> AccountViewState<*> {

    override fun invoke(stateModifier: AccountViewState<*>): AccountViewState<*> {
        return stateModifier.copy(menuItems = DataResult.Error())
    }
}
