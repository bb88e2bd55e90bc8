/*
 * Forwards an event-state pair to the wrapped collector only when its event is
 * WebEvent.OnBackPressed, and drops every other pair.
 */
package cz.pridador.base.web.viewmodel

import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class IntentTypeCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val isIntent = (value as Pair<WebEvent, WebViewState>).first is WebEvent.OnBackPressed
        if (isIntent) collector.emit(value)
    }
}
