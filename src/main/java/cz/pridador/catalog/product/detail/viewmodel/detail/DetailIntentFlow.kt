/*
 * Wraps an upstream of non-null action pairs so that collectors see only detail intents; each
 * collect call subscribes to upstream through a new DetailIntentCollector, keeping upstream order.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DetailIntentFlow(
    private val upstream: Flow<Pair<ProductDetailAction, ProductDetailAction>>,
) : Flow<Pair<ProductDetailAction, ProductDetailAction>> {
    override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction, ProductDetailAction>>) {
        upstream.collect(DetailIntentCollector(collector))
    }
}
