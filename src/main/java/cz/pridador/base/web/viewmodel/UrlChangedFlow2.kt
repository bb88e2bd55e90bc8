/*
 * Narrows an untyped event flow to URL-changed client events: each collect subscribes upstream
 * with a fresh collector that re-emits matching values, still typed as Any, and discards
 * everything else.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.web.model.data.WebClientEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UrlChangedFlow2(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(UrlChangedCollector(downstream = collector))
    }

    private class UrlChangedCollector(
        private val downstream: FlowCollector<Any>,
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // The type check is the only condition, so the event's contents are not inspected.
            if (value is WebClientEvent.OnUrlChanged) {
                downstream.emit(value)
            }
        }
    }
}
