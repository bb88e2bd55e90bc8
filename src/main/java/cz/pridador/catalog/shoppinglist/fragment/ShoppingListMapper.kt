/*
 * Reads the current shopping list from each view state and hands it to target.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListViewState
import kotlinx.coroutines.flow.FlowCollector

internal class ShoppingListMapper(
    private val target: FlowCollector<ShoppingList>,
) : FlowCollector<ShoppingListViewState> {

    override suspend fun emit(value: ShoppingListViewState) {
        // When getData() returns null, nothing is emitted for this state, so collectors never
        // receive a null list and may see fewer items than states.
        value.currentShoppingList.getData()?.let { target.emit(it) }
    }
}
