/*
 * Implements Flow by hand: each collect subscribes to upstream through a fresh wrapping collector,
 * so filtering runs in the caller's coroutine and nothing is buffered or shared between
 * collections.
 */
package cz.pridador.base.web.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only pairs whose first element is a close request.
class CloseRequestedPairFlow(private val upstream: Flow<Pair<Any, Any>>) : Flow<Pair<Any, Any>> {
    override suspend fun collect(collector: FlowCollector<Pair<Any, Any>>) {
        upstream.collect(CloseRequestedPairCollector(downstream = collector))
    }

    private class CloseRequestedPairCollector(
        private val downstream: FlowCollector<Pair<Any, Any>>,
    ) : FlowCollector<Pair<Any, Any>> {
        override suspend fun emit(value: Pair<Any, Any>) {
            // Only the first element is tested; the second is passed through untouched.
            if (value.first is WebEvent.OnCloseRequested) {
                downstream.emit(value)
            }
        }
    }
}
