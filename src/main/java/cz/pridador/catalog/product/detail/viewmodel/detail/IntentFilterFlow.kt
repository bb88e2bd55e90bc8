/*
 * Passes action and view-state pairs through IntentFilterFlowCollector, so downstream collectors
 * see only pairs whose action is OnBuyClicked; the pairs themselves are unchanged.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntentFilterFlow(private val upstream: Flow<Pair<ProductDetailAction, ProductDetailViewState>>) : Flow<Pair<ProductDetailAction, ProductDetailViewState>> {

    override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>) {
        upstream.collect(IntentFilterFlowCollector(collector))
    }
}
