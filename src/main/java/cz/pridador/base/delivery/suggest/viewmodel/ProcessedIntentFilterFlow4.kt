/*
 * Keeps only pairs whose first element has one event type; collecting subscribes upstream through
 * a wrapper collector that forwards matching values and suspends while downstream handles them.
 */
package cz.pridador.base.delivery.suggest.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Lets through only the processed intents whose event is [DeliverySuggestEvent.OnLoadRequested]. */
class ProcessedIntentFilterFlow4<T : Pair<*, *>>(
    private val upstream: Flow<T>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(ProcessedIntentFilterCollector4<T>(collector))
    }
}

class ProcessedIntentFilterCollector4<T : Pair<*, *>>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values that don't match are dropped without any signal to the downstream collector.
        if (value.first is DeliverySuggestEvent.OnLoadRequested) {
            downstream.emit(value)
        }
    }
}
