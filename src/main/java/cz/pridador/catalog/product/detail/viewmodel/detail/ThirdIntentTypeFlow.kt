/*
 * Limits an upstream action-pair flow to OnRecommendTooltipClick pairs. Each collect call collects
 * upstream again through its own ThirdIntentTypeFilter.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ThirdIntentTypeFlow(
    private val upstream: Flow<Pair<ProductDetailAction, *>>
) : Flow<Pair<ProductDetailAction, *>> {

    override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction, *>>) {
        upstream.collect(ThirdIntentTypeFilter(collector))
    }
}
