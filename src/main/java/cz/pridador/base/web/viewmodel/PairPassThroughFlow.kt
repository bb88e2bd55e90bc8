/*
 * Wraps a flow of connection-change and view-state pairs without altering it: each collect
 * subscribes upstream through a collector that emits every pair downstream unchanged and in order.
 */
package cz.pridador.base.web.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PairPassThroughFlow(
    private val upstream: Flow<Pair<WebEvent.ConnectionChanged, WebViewState>>
) : Flow<Pair<WebEvent.ConnectionChanged, WebViewState>> {

    override suspend fun collect(
        collector: FlowCollector<Pair<WebEvent.ConnectionChanged, WebViewState>>
    ) {
        upstream.collect(ErrorVisibleCollector(downstream = collector))
    }

    private class ErrorVisibleCollector(
        private val downstream: FlowCollector<Pair<WebEvent.ConnectionChanged, WebViewState>>
    ) : FlowCollector<Pair<WebEvent.ConnectionChanged, WebViewState>> {
        override suspend fun emit(value: Pair<WebEvent.ConnectionChanged, WebViewState>) {
            // No condition is applied here, so upstream completion and exceptions reach the
            // collector just as they would from upstream.
            downstream.emit(value)
        }
    }
}
