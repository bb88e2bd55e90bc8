/*
 * Reduces action-and-state pairs to the state's ProductDetail by delegating to
 * ProductDetailCollector, so collectors see a detail only once the content has loaded.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.model.general.data.ProductDetail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProductDetailFlow(private val upstream: Flow<Pair<ProductDetailAction, ProductDetailViewState>>) :
    Flow<ProductDetail> {
    override suspend fun collect(collector: FlowCollector<ProductDetail>) {
        upstream.collect(ProductDetailCollector(collector))
    }
}
