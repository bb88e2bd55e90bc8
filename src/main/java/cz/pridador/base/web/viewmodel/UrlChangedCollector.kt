/*
 * Forwards the URL from each OnUrlChanged event downstream unchanged, one emission per event,
 * suspending until the downstream collector accepts it.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.web.model.data.WebClientEvent
import kotlinx.coroutines.flow.FlowCollector

internal class UrlChangedCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<WebClientEvent.OnUrlChanged> {
    override suspend fun emit(value: WebClientEvent.OnUrlChanged) {
        val url = value.url
        return collector.emit(url)
    }
}
