/*
 * Forwards unchanged only the pairs whose first element is a web-event-emitted event, silently
 * dropping all other pairs.
 */
package cz.pridador.base.web.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * See [IntentFilterFlow] used as [FlowCollector].
 */
internal class IntentFilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {

    override suspend fun emit(value: T) {

        // Non-Pair values throw ClassCastException here.
        val doPass = (value as Pair<Any, WebViewState>).first is WebEvent.OnWebEventEmitted
        if (doPass) {
            downstream.emit(value)
        }

    }
}
