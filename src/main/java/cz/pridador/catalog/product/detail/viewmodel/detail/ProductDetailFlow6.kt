/*
 * Derives a flow of products from the action-and-state stream by passing each collection through
 * ProductDetailCollector, which skips states without product data.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductDetailFlow6(private val source: Flow<Pair<ProductDetailAction, ProductDetailViewState>>) : Flow<ProductDetail> {
    override suspend fun collect(collector: FlowCollector<ProductDetail>) {
        source.collect(ProductDetailCollector(collector))
    }
}
