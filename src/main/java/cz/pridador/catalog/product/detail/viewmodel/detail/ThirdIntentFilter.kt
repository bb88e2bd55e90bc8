/*
 * Filters an upstream flow of action/state pairs so that only RenderRequest actions, with their
 * state, reach the collector unchanged and in order.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ThirdIntentFilter<T>(
    private val upstream: Flow<T>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        val thirdIntentFilterCollector =
            ThirdIntentFilterCollector(
                collector = collector,
            ) { it is ProductDetailAction.RenderRequest }
        upstream.collect(thirdIntentFilterCollector)
    }
}
