package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each action/state pair to a product id through ProductIdCollector, or through the given
 * collector (ProductIdMapCollector: the clicked product's id).
 */
private class ProductIdFlow(
    private val source: Flow<Pair<ProductDetailAction, ProductDetailViewState>>,
    private val ids: (FlowCollector<Int>) -> FlowCollector<Any?> = { ProductIdCollector(it) },
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(ids(collector))
    }
}
