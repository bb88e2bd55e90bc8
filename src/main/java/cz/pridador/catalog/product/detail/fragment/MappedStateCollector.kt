/*
 * Replaces each received value with the ContentLoadedEvent object, so downstream learns only that
 * something arrived, not what it was.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class MappedStateCollector<T>(
    val downstream: FlowCollector<ProductDetailAction.ContentLoadedEvent>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(ProductDetailAction.ContentLoadedEvent)
    }
}
