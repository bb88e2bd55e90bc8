/*
 * Limits an upstream action-pair flow to OnCashbackClicked pairs by collecting it through a
 * FirstIntentTypeFilter that wraps the downstream collector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstIntentTypeFlow(
    private val upstream: Flow<Pair<ProductDetailAction, *>>
) : Flow<Pair<ProductDetailAction, *>> {

    override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction, *>>) {
        // Each collect call creates its own filter and collects upstream again.
        upstream.collect(FirstIntentTypeFilter(collector))
    }
}
