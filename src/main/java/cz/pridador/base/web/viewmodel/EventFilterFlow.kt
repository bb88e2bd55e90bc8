package cz.pridador.base.web.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] that keeps only the upstream [Pair]s whose first element is a [WebEvent.OnRefreshRequested] event.
 *
 * See the [FlowCollector] followed by [EventFilterCollector]
 */
internal class EventFilterFlow(private val upstream: Flow<Any>) : Flow<Any> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Filtering runs inside the upstream's emit, so rejected values are dropped without
        // buffering or reordering.
        upstream.collect(EventFilterCollector(collector))
    }
}
