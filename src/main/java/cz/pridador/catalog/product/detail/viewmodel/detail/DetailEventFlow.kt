/*
 * Filters upstream action pairs to detail events by routing each collection through a fresh
 * DetailEventCollector; each collect call collects upstream again.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DetailEventFlow(
    private val upstream: Flow<Pair<ProductDetailAction, ProductDetailAction?>>,
) : Flow<Pair<ProductDetailAction, ProductDetailAction?>> {
    override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction, ProductDetailAction?>>) {
        upstream.collect(DetailEventCollector(collector))
    }
}
