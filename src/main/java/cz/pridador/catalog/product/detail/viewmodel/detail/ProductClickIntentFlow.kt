package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the intent pairs whose action is [ProductDetailAction.OnProductClick].
 */
class ProductClickIntentFlow(
    private val upstream: Flow<Pair<ProductDetailAction, Any?>>,
) : Flow<Pair<ProductDetailAction, Any?>> {

    /**
     * Each collector gets its own filter, so this flow stays cold and can be collected repeatedly.
     */
    override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction, Any?>>) {
        upstream.collect(ProductClickIntentFilter(collector))
    }
}
