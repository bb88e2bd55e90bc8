/*
 * Puts the tabs, the lists and the current list back into Loading, leaving every other state field
 * as it was.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.utils.mvi.DataResult

internal class ShoppingListStateReset : (ShoppingListViewState) -> ShoppingListViewState {

    override fun invoke(state: ShoppingListViewState): ShoppingListViewState =
        state.copy(
            tabs = DataResult.Loading,
            shoppingLists = DataResult.Loading,
            currentShoppingList = DataResult.Loading
        )
}
