/*
 * Restricts a pair flow to JavaScript-finished events: each collect call collects upstream once,
 * routing every pair through a private collector that forwards or drops it in arrival order.
 */
package cz.pridador.base.web.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only pairs whose first element reports finished JavaScript.
class JavaScriptFinishedPairFlow(private val upstream: Flow<Pair<Any, Any>>) : Flow<Pair<Any, Any>> {

    override suspend fun collect(collector: FlowCollector<Pair<Any, Any>>) {
        upstream.collect(JavaScriptFinishedPairCollector(downstream = collector))
    }

    private class JavaScriptFinishedPairCollector(
        private val downstream: FlowCollector<Pair<Any, Any>>,
    ) : FlowCollector<Pair<Any, Any>> {
        override suspend fun emit(value: Pair<Any, Any>) {
            // A pair whose first element is any other event is skipped without any signal.
            if (value.first is WebEvent.OnJavaScriptFinished) {
                downstream.emit(value)
            }
        }
    }
}
