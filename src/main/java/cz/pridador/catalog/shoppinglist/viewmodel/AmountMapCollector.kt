/*
 * Forwards the amount carried by each incoming pair's first element downstream.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class AmountMapCollector<T>(private val collector: FlowCollector<Int>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not such a Pair throws ClassCastException.
        val onProductAmountSelected = (value as Pair<*, *>).first as ShoppingListAction.OnProductAmountSelected
        collector.emit(onProductAmountSelected.amount)
    }
}
