/*
 * Turns a flow of Unit into ContentLoadedEvent actions by collecting the upstream through a
 * MappedStateCollector; each Unit the upstream emits yields one event, in order.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedStateFlow(
    val upstream: Flow<Unit>
) : Flow<ProductDetailAction.ContentLoadedEvent> {
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.ContentLoadedEvent>) {
        upstream.collect(MappedStateCollector(collector))
    }
}
