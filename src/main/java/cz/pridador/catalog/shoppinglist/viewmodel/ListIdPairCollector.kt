/*
 * Maps each incoming pair to its selected list id, paired with true.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class ListIdPairCollector(
    private val collector: FlowCollector<Pair<Long, Boolean>>,
) : FlowCollector<Pair<*, *>> {
    override suspend fun emit(value: Pair<*, *>) {
        // The cast throws unless the first element is an OnShoppingListSelected, so the upstream
        // must already be filtered.
        val action = value.first as ShoppingListAction.OnShoppingListSelected
        collector.emit(action.listId to true)
    }
}
