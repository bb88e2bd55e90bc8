/*
 * Narrows the source to RefreshIntent actions by collecting it through a
 * RefreshIntentFlowCollector. No work happens until collect, and each call collects the source
 * anew.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow transformation for RefreshIntent actions.
 */
class RefreshIntentFlow(
    private val source: Flow<Pair<ProductDetailAction, ProductDetailViewState>>
) : Flow<Pair<ProductDetailAction, ProductDetailViewState>> {

    override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>) {
        source.collect(RefreshIntentFlowCollector(collector))
    }
}
