/*
 * Turns an upstream of state-carrying pairs into a flow of products by collecting the upstream
 * through a ProductDetailCollector that wraps the downstream collector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProductDetailFlow3(private val upstream: Flow<Pair<*, ProductDetailViewState>>) :
    Flow<ProductDetail> {
    override suspend fun collect(collector: FlowCollector<ProductDetail>) =
        upstream.collect(ProductDetailCollector(collector))
}
