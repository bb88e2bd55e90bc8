/*
 * Passes an event-state pair on only when its OnWebEventEmitted event carries
 * WebClientEvent.OnPageFinished; an event of any other WebEvent type fails the cast and throws.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.web.model.data.WebClientEvent
import kotlinx.coroutines.flow.FlowCollector

class PageFinishedCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val isPageFinished = ((value as Pair<WebEvent, WebViewState>).first as WebEvent.OnWebEventEmitted).webClientEvent is WebClientEvent.OnPageFinished
        if (isPageFinished) collector.emit(value)
    }
}
