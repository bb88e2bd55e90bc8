/*
 * Wraps each WebClientEvent from the upstream flow in a WebEvent.OnWebEventEmitted, one event per
 * value.
 */
package cz.pridador.base.web.fragment

import cz.pridador.base.web.model.data.WebClientEvent
import cz.pridador.base.web.viewmodel.WebEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClientEventFlow(
    private val upstream: Flow<WebClientEvent>,
) : Flow<WebEvent.OnWebEventEmitted> {

    /**
     * Each call to collect starts a fresh collection of the upstream flow, and nothing runs until
     * something collects.
     */
    override suspend fun collect(collector: FlowCollector<WebEvent.OnWebEventEmitted>) {
        upstream.collect { collector.emit(WebEvent.OnWebEventEmitted(it)) }
    }
}
