/*
 * Forwards an event-state pair only when its event is OnWebEventEmitted carrying a
 * WebClientEvent.OnPageError.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.web.model.data.WebClientEvent
import kotlinx.coroutines.flow.FlowCollector

class PageErrorCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The event must be OnWebEventEmitted, because any other WebEvent makes this cast throw
        // ClassCastException instead of being skipped.
        val isPageError = ((value as Pair<WebEvent, WebViewState>).first as WebEvent.OnWebEventEmitted).webClientEvent is WebClientEvent.OnPageError
        if (isPageError) collector.emit(value)
    }
}
