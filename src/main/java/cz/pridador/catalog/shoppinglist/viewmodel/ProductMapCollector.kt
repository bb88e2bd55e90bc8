/*
 * Turns each incoming pair into the ShoppingListProduct held by its OnProductAmountClicked first
 * element.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingListProduct
import kotlinx.coroutines.flow.FlowCollector

class ProductMapCollector<T>(private val collector: FlowCollector<ShoppingListProduct>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A non-Pair value or any other action type throws ClassCastException.
        val onProductAmountClicked = (value as Pair<*, *>).first as ShoppingListAction.OnProductAmountClicked
        collector.emit(onProductAmountClicked.product)
    }
}
