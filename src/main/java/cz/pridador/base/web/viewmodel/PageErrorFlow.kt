/*
 * Narrows a flow of event-state pairs to page-error events by wrapping each downstream collector
 * in a PageErrorCollector.
 */
package cz.pridador.base.web.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PageErrorFlow(
    private val source: Flow<Pair<WebEvent, WebViewState>>
) : Flow<Pair<WebEvent, WebViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<WebEvent, WebViewState>>) {
        source.collect(PageErrorCollector(collector))
    }
}
