/*
 * Pulls the refreshed page URL out of each event pair and emits it downstream, ignoring the pair's
 * second value.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.web.model.data.WebClientEvent
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshPageUrlCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<Pair<WebEvent.OnWebEventEmitted, *>> {
    override suspend fun emit(value: Pair<WebEvent.OnWebEventEmitted, *>) {
        // Upstream must carry only OnRefreshPageChanged events; any other type fails this cast
        // with ClassCastException.
        val url = (value.first.webClientEvent as WebClientEvent.OnRefreshPageChanged).url
        return collector.emit(url)
    }
}
