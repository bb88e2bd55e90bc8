/*
 * Passes on from the wrapped flow only pairs whose first element is a
 * DiscussionWriteEvent.EmailChanged. collect wraps the downstream collector, so every upstream
 * value is checked once before it can reach downstream.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.write

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Accept intents of type [DiscussionWriteEvent.EmailChanged] subtypes only
 */
internal class StateFilterFlow<T>(private val flow: Flow<T>) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(StateFilterCollector(collector))
    }

    private class StateFilterCollector<T>(
        private val collector: FlowCollector<T>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Every value must be a Pair or this cast throws ClassCastException; non-matching
            // pairs are dropped.
            if ((value as Pair<*, *>).first is DiscussionWriteEvent.EmailChanged) {
                collector.emit(value)
            }
        }
    }
}
