/*
 * Keeps only view-initialized pairs from a cold source flow; the filter runs per collect, so each
 * collector starts its own collection of the source.
 */
package cz.pridador.base.account.menu.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the pairs whose event is [AccountViewEvent.OnViewInitialized].
 */
class IntentsFlowV(private val source: Flow<Pair<AccountViewEvent, Any?>>) :
    Flow<Pair<AccountViewEvent, Any?>> {

    class IntentsFilterCollectorV<in T>(private val collector: FlowCollector<T>) :
        FlowCollector<Pair<AccountViewEvent, Any?>> {

        override suspend fun emit(value: Pair<AccountViewEvent, Any?>) {
            // Source order is kept, and this emission suspends until the downstream collector
            // returns.
            if (value.first is AccountViewEvent.OnViewInitialized) {
                collector.emit(value as T)
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<Pair<AccountViewEvent, Any?>>) {
        source.collect(IntentsFilterCollectorV(collector))
    }
}
