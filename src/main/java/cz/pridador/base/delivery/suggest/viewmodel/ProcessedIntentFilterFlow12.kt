/*
 * Filters pairs by the type of each pair's first element: collect wraps the caller's collector in
 * a checking collector and passes it upstream.
 */
package cz.pridador.base.delivery.suggest.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Lets through only the processed intents whose event is [DeliverySuggestEvent.ItemClicked]. */
class ProcessedIntentFilterFlow12<T : Pair<*, *>>(
    private val upstream: Flow<T>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(ProcessedIntentFilterCollector12<T>(collector))
    }
}

class ProcessedIntentFilterCollector12<T : Pair<*, *>>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null first element fails the type check, so such pairs are dropped.
        if (value.first is DeliverySuggestEvent.ItemClicked) {
            downstream.emit(value)
        }
    }
}
