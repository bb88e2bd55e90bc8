/*
 * Extracts the loaded product from each view state in the source pairs through
 * ProductDetailFlowCollector; pairs whose content has no product produce no emission.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ProductDetailFlow constructor(private val source: Flow<Pair<*, ProductDetailViewState>>) : Flow<ProductDetail> {
    override suspend fun collect(collector: FlowCollector<ProductDetail>) {
        source.collect(ProductDetailFlowCollector<Unit>(collector))
    }
}
