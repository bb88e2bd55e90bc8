/*
 * Turns each string from the upstream into an OnRecommendTooltipClick action via
 * StringEventCollector, one for one and in order, whenever this flow is collected.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringEventFlow(
    val upstream: Flow<String>
) : Flow<ProductDetailAction.OnRecommendTooltipClick> {
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnRecommendTooltipClick>) {
        upstream.collect(StringEventCollector(collector))
    }
}
