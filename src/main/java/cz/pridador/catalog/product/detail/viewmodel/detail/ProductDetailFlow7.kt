/*
 * Exposes a flow of pairs with any first element as a flow of loaded products, and hands each item
 * to ProductDetailMapper.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProductDetailFlow7(
    private val flow: Flow<Pair<*, ProductDetailViewState>>,
) : Flow<ProductDetail> {
    override suspend fun collect(collector: FlowCollector<ProductDetail>) {
        // Pairs without loaded data emit nothing, so downstream can receive fewer items than
        // upstream sends.
        flow.collect(
            ProductDetailMapper(collector),
        )
    }
}
