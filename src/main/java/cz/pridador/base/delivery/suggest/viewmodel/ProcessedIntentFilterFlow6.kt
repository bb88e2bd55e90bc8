/*
 * Filters a pair flow down to a single event type by wrapping each downstream collector, so every
 * upstream value is type-checked on its first element before it is forwarded.
 */
package cz.pridador.base.delivery.suggest.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Lets through only the processed intents whose event is [DeliverySuggestEvent.OnLoadRequested]. */
class ProcessedIntentFilterFlow6<T : Pair<*, *>>(
    private val upstream: Flow<T>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(ProcessedIntentFilterCollector6<T>(collector))
    }
}

class ProcessedIntentFilterCollector6<T : Pair<*, *>>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    /**
     * Order is kept: each matching value is forwarded before the next upstream value is taken.
     */
    override suspend fun emit(value: T) {
        if (value.first is DeliverySuggestEvent.OnLoadRequested) {
            downstream.emit(value)
        }
    }
}
