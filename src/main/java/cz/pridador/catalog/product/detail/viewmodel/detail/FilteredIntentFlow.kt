/*
 * Each collection of this flow collects the source once through a fresh FilteredIntentCollector,
 * so only decrease-product clicks reach the collector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredIntentFlow(private val source: Flow<Pair<ProductDetailAction, Any?>>) : Flow<Pair<ProductDetailAction, Any?>> {
    override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction, Any?>>) {
        source.collect(FilteredIntentCollector(collector))
    }
}
