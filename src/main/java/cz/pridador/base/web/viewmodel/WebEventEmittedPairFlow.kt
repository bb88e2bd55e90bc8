/*
 * Keeps only pairs led by an emitted web event: collect hands upstream a per-call collector that
 * checks each pair's first element and emits matches downstream in the order upstream produced
 * them.
 */
package cz.pridador.base.web.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only pairs whose first element is an emitted web event.
class WebEventEmittedPairFlow(private val upstream: Flow<Pair<Any, Any>>) : Flow<Pair<Any, Any>> {
    override suspend fun collect(collector: FlowCollector<Pair<Any, Any>>) {
        upstream.collect(WebEventEmittedPairCollector(downstream = collector))
    }

    private class WebEventEmittedPairCollector(
        private val downstream: FlowCollector<Pair<Any, Any>>,
    ) : FlowCollector<Pair<Any, Any>> {
        override suspend fun emit(value: Pair<Any, Any>) {
            // Pairs that do not match are dropped, and nothing is buffered.
            if (value.first is WebEvent.OnWebEventEmitted) {
                downstream.emit(value)
            }
        }
    }
}
