/*
 * Passes on unchanged only pairs whose first element is a web-event-emitted event.
 */
package cz.pridador.base.web.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class NavigationIntentFilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Non-Pair values throw ClassCastException.
        val doPass = (value as Pair<Any, WebViewState>).first is WebEvent.OnWebEventEmitted

        if (doPass) {
            downstream.emit(value)
        }
    }
}
