/*
 * Pulls the buy section out of each product detail view state and passes it to the wrapped
 * collector.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.product.detail.model.general.data.ProductBuySection
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailViewState
import kotlinx.coroutines.flow.FlowCollector

class BuySectionCollector(
    private val collector: FlowCollector<ProductBuySection>,
) : FlowCollector<ProductDetailViewState> {
    override suspend fun emit(value: ProductDetailViewState) {
        // Null data or a null section is skipped rather than emitted.
        value.contentState.getData()?.productBuySection?.let { collector.emit(it) }
    }
}
