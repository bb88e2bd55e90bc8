/*
 * Narrows a flow of event-state pairs to refresh-page-changed events by wrapping each downstream
 * collector in a RefreshPageChangedCollector.
 */
package cz.pridador.base.web.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefreshPageChangedFlow(
    private val source: Flow<Pair<WebEvent, WebViewState>>
) : Flow<Pair<WebEvent, WebViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<WebEvent, WebViewState>>) {
        source.collect(RefreshPageChangedCollector(collector))
    }
}
