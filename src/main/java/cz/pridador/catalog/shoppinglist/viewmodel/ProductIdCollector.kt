/*
 * Turns each intent pair into the productId of its OnAvailabilityClicked intent and emits that id
 * downstream.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class ProductIdCollector(private val collector: FlowCollector<Int>) :
    FlowCollector<Pair<*, *>> {

    override suspend fun emit(value: Pair<*, *>) {
        // Any other first element fails this cast with ClassCastException, so upstream must filter
        // first.
        val intent: ShoppingListAction.OnAvailabilityClicked =
            value.first as ShoppingListAction.OnAvailabilityClicked
        return collector.emit(intent.productId)
    }
}
