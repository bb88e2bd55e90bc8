package cz.pridador.base.web.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that passes on only the values whose first element is a [WebEvent.OnRefreshRequested] event.
 *
 * See [EventFilterFlow]
 */
internal class EventFilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast requires every value to be a Pair; anything else throws ClassCastException
        // here.
        val doPass = (value as Pair<Any, WebViewState>).first is WebEvent.OnRefreshRequested
        if (doPass) {
            downstream.emit(value)
        }
    }
}
