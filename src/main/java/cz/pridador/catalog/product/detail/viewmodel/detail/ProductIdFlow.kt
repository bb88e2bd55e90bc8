package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each action/state pair to a product id through ProductIdCollector.
 */
private class ProductIdFlow(private val source: Flow<Pair<ProductDetailAction, ProductDetailViewState>>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(ProductIdCollector(collector))
    }
}
