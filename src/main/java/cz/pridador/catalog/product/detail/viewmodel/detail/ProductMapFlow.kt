/*
 * Exposes the products found in a pair flow's view states, collecting the source through a new
 * ProductMapCollector on each collect call.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductMapFlow(
    private val source: Flow<Pair<*, ProductDetailViewState>>,
) : Flow<ProductDetail> {

    override suspend fun collect(collector: FlowCollector<ProductDetail>) {
        source.collect(ProductMapCollector(collector))
    }
}
