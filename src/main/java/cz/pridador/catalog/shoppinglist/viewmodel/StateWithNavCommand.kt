/*
 * Copies the state with navCommand replaced by the command given at construction and leaves the
 * other fields unchanged.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.utils.navigation.command.NavCommand

class StateWithNavCommand(private val command: NavCommand) :
    (ShoppingListViewState) -> ShoppingListViewState {
    override fun invoke(state: ShoppingListViewState): ShoppingListViewState = state.copy(navCommand = command)
}
