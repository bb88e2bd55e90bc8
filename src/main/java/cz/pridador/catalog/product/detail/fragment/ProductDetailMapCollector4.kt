/*
 * Ignores the value received and emits the PlainEvent object downstream instead, so every upstream
 * emission becomes one identical action.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class ProductDetailMapCollector4<T>(private val downstream: FlowCollector<ProductDetailAction.PlainEvent>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        this.downstream.emit(ProductDetailAction.PlainEvent)
    }
}
