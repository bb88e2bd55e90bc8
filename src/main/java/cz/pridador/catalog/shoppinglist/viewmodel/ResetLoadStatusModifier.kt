/*
 * A stateless update that puts the screen back into loading, with no current list and the refresh
 * indicator off.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event

internal object ResetLoadStatusModifier : (ShoppingListViewState) -> ShoppingListViewState {
    override fun invoke(state: ShoppingListViewState): ShoppingListViewState {
        // refreshVisible gets a fresh Event(false), so observers get a new one-shot value each
        // time this runs.
        return state.copy(currentShoppingList = DataResult.Loading, refreshVisible = Event(false))
    }
}
