/*
 * Turns each string from the upstream into an OnComplaintTooltipClick action through
 * StringValueCollector; nothing is emitted until this flow is collected, and then one action per
 * string.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringValueFlow(
    val upstream: Flow<String>
) : Flow<ProductDetailAction.OnComplaintTooltipClick> {
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnComplaintTooltipClick>) {
        upstream.collect(StringValueCollector(collector))
    }
}
