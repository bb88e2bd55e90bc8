/*
 * Filters an upstream flow of action/state pairs so that only pairs whose action is
 * OnDecreaseAccessoryClicked reach the collector, unchanged and in order.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SecondIntentFilter<T>(
    private val upstream: Flow<T>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        val secondIntentFilterCollector =
            SecondIntentFilterCollector(
                collector = collector,
            ) { it is ProductDetailAction.OnDecreaseAccessoryClicked }
        upstream.collect(secondIntentFilterCollector)
    }
}
