/*
 * Discards each value received and emits the ProductDetailEventTwo object, so every upstream
 * emission produces exactly one such action downstream.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class ProductDetailMapCollector86<T>(private val downstream: FlowCollector<ProductDetailAction.ProductDetailEventTwo>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        this.downstream.emit(ProductDetailAction.ProductDetailEventTwo)
    }
}
