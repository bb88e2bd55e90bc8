/*
 * Forwards an event-state pair only when its web client event is OnRefreshPageChanged.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.web.model.data.WebClientEvent
import kotlinx.coroutines.flow.FlowCollector

class RefreshPageChangedCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Destructures the pair and ignores the state; the event must be OnWebEventEmitted, or the
        // cast below throws ClassCastException.
        val (webEvent, _) = value as Pair<WebEvent, WebViewState>
        val isRefreshPageChanged =
            (webEvent as WebEvent.OnWebEventEmitted).webClientEvent is WebClientEvent.OnRefreshPageChanged
        if (isRefreshPageChanged) collector.emit(value)
    }
}
