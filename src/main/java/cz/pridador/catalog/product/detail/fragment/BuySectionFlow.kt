/*
 * Exposes a view state flow as a flow of buy sections, the flow side of BuySectionCollector.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.model.general.data.ProductBuySection
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BuySectionFlow(
    private val source: Flow<ProductDetailViewState>,
) : Flow<ProductBuySection> {
    override suspend fun collect(collector: FlowCollector<ProductBuySection>) {
        // Each collect call subscribes to the source anew, so the flow stays cold.
        source.collect(BuySectionCollector(collector))
    }
}
