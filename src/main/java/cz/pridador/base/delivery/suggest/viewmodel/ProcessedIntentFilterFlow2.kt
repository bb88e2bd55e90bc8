/*
 * Narrows a flow of pairs to one event type; each collect call builds a new checking collector
 * around the caller's collector and runs the upstream flow through it.
 */
package cz.pridador.base.delivery.suggest.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Lets through only the processed intents whose event is [DeliverySuggestEvent.TextChanged]. */
class ProcessedIntentFilterFlow2<T : Pair<*, *>>(
    private val upstream: Flow<T>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(ProcessedIntentFilterCollector2<T>(collector))
    }
}

class ProcessedIntentFilterCollector2<T : Pair<*, *>>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only the first component is tested, and the second passes through untouched.
        if (value.first is DeliverySuggestEvent.TextChanged) {
            downstream.emit(value)
        }
    }
}
