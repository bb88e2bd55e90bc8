/*
 * Narrows an upstream of pairs to those whose first item is a FilterClicked action, using a new
 * IntentFilterCollector4 on each collect.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntentFilterFlow4<T>(
    private val upstream: Flow<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(IntentFilterCollector4(collector))
    }
}
