/*
 * Maps a Unit flow to PlainEvent actions, one per upstream emission, by collecting the upstream
 * through a new ProductDetailMapCollector4 on each collect.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductDetailMapFlow4(private val upstream: Flow<Unit>) : Flow<ProductDetailAction.PlainEvent> {
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.PlainEvent>) {
        this.upstream.collect(ProductDetailMapCollector4(collector))
    }
}
