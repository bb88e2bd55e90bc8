/*
 * Filters a flow of event-state pairs down to back-press events: each collect call runs the source
 * through a new IntentTypeCollector.
 */
package cz.pridador.base.web.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntentTypeFlow(
    private val source: Flow<Pair<WebEvent, WebViewState>>
) : Flow<Pair<WebEvent, WebViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<WebEvent, WebViewState>>) {
        source.collect(IntentTypeCollector(collector))
    }
}
