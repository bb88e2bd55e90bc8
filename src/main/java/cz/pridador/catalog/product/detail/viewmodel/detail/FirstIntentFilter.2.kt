/*
 * Filters an upstream flow of action/state pairs and passes on unchanged only the pairs whose
 * action is OnPeltaVioClicked.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstIntentFilter<T>(
    private val upstream: Flow<T>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        val firstIntentFilterCollector =
            FirstIntentFilterCollector(
                downstream = collector,
            )
        // Matching pairs are forwarded in upstream order.
        upstream.collect(firstIntentFilterCollector)
    }
}
