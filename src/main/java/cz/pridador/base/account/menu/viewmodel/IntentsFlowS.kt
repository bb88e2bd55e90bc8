/*
 * Applies the same item-click filter as IntentFlow: each collect wraps the downstream collector
 * and re-collects the source, and non-matching pairs are dropped silently.
 */
package cz.pridador.base.account.menu.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the pairs whose event is [AccountViewEvent.OnItemClicked].
 */
class IntentsFlowS(private val source: Flow<Pair<AccountViewEvent, Any?>>) :
    Flow<Pair<AccountViewEvent, Any?>> {

    class IntentsFilterCollectorS<in T>(private val collector: FlowCollector<T>) :
        FlowCollector<Pair<AccountViewEvent, Any?>> {

        override suspend fun emit(value: Pair<AccountViewEvent, Any?>) {
            if (value.first is AccountViewEvent.OnItemClicked) {
                // T is erased at runtime, so this cast does not fail here; the pair is forwarded
                // as is.
                collector.emit(value as T)
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<Pair<AccountViewEvent, Any?>>) {
        source.collect(IntentsFilterCollectorS(collector))
    }
}
