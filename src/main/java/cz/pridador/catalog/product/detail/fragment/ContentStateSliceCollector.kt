/*
 * Forwards only the content state of each product detail view state to the wrapped collector, for
 * use by ContentStateSliceFlow.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailContentState
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailViewState
import kotlinx.coroutines.flow.FlowCollector

class ContentStateSliceCollector(
    private val collector: FlowCollector<DataResult<ProductDetailContentState>>,
) : FlowCollector<ProductDetailViewState> {
    override suspend fun emit(value: ProductDetailViewState) {
        // Every view state yields exactly one emission; unlike BuySectionCollector, nothing is
        // filtered.
        collector.emit(value.contentState)
    }
}
