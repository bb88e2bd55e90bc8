package cz.pridador.catalog.detail.review.viewmodel.write

import kotlinx.coroutines.flow.FlowCollector

// Passes on only the pairs whose intent is a cancellation.
internal class MessageFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a Pair throws at the cast rather than being dropped.
        if ((value as Pair<*, *>).first is ReviewAction.Cancelled) {
            collector.emit(value)
        }
    }
}
