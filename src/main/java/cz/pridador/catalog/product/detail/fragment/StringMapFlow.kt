/*
 * Turns a string flow into show-AR-model click actions through StringMapCollector, subscribing to
 * the source on each collect.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringMapFlow(
    private val source: Flow<String>,
) : Flow<ProductDetailAction.OnShowArModelClicked> {
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnShowArModelClicked>) {
        // Emissions stay in source order.
        source.collect(StringMapCollector(collector))
    }
}
