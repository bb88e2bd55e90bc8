/*
 * Narrows the source to ProductDetailEventTwo actions. Each collect call collects the source once
 * through a new SecondIntentFilterCollector, which passes on only those pairs.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SecondIntentFilterFlow4(private val source: Flow<Pair<ProductDetailAction, Any?>>) : Flow<Pair<ProductDetailAction, Any?>> {
    override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction, Any?>>) {
        source.collect(SecondIntentFilterCollector(collector) { it is ProductDetailAction.ProductDetailEventTwo })
    }
}
