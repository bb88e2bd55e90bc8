/*
 * Turns action-state pairs into shopping lists by reading the data of the state's
 * currentShoppingList and emitting it downstream; the action itself is ignored.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import cz.pridador.base.utils.mvi.getData
import kotlinx.coroutines.flow.FlowCollector

class ShoppingListCurrentCollector(
    private val collector: FlowCollector<ShoppingList>
) : FlowCollector<Pair<ShoppingListAction, ShoppingListViewState>> {

    override suspend fun emit(value: Pair<ShoppingListAction, ShoppingListViewState>) {
        val list = value.second.currentShoppingList.getData()

        // When getData yields null for the state's list, nothing is emitted for that pair.
        if (list != null) {
            collector.emit(list)
        }
    }

}
