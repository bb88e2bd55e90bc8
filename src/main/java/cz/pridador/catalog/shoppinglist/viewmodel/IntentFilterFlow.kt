/*
 * Wraps the upstream so that each collect sees only the pairs whose first element is
 * OnIncreaseProductAmount, via IntentFilterCollector.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntentFilterFlow<T>(private val upstream: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(IntentFilterCollector(collector))
    }
}
