/*
 * Passes on only pairs whose first element has one event type; collect subscribes upstream with a
 * collector that makes the check and hands matching pairs downstream.
 */
package cz.pridador.base.delivery.suggest.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Lets through only the processed intents whose event is [DeliverySuggestEvent.Dismiss]. */
class ProcessedIntentFilterFlow8<T : Pair<*, *>>(
    private val upstream: Flow<T>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(ProcessedIntentFilterCollector8<T>(collector))
    }
}

class ProcessedIntentFilterCollector8<T : Pair<*, *>>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Pairs with a null first element fail this check and are skipped.
        if (value.first is DeliverySuggestEvent.Dismiss) {
            downstream.emit(value)
        }
    }
}
