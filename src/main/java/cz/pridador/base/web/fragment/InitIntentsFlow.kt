/*
 * Turns every Unit signal from the upstream flow into the WebEvent.OnCloseRequested value, so each
 * signal requests a close once.
 */
package cz.pridador.base.web.fragment

import cz.pridador.base.web.viewmodel.WebEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InitIntentsFlow(private val upstream: Flow<Unit>) : Flow<WebEvent.OnCloseRequested> {
    override suspend fun collect(collector: FlowCollector<WebEvent.OnCloseRequested>) {
        upstream.collect { collector.emit(WebEvent.OnCloseRequested) }
    }
}
