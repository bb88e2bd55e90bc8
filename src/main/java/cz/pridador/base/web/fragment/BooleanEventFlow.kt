/*
 * Wraps each Boolean from the upstream flow in a WebEvent.ConnectionChanged, emitting exactly one
 * event per value in upstream order.
 */
package cz.pridador.base.web.fragment

import cz.pridador.base.web.viewmodel.WebEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanEventFlow(
    private val upstream: Flow<Boolean>,
) : Flow<WebEvent.ConnectionChanged> {
    override suspend fun collect(collector: FlowCollector<WebEvent.ConnectionChanged>) {
        upstream.collect { collector.emit(WebEvent.ConnectionChanged(it)) }
    }
}
