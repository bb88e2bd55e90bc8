/*
 * Filters a cold flow of event-payload pairs down to item clicks: each collect re-collects the
 * source, and matching pairs are forwarded unchanged.
 */
package cz.pridador.base.account.menu.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the pairs whose event is [AccountViewEvent.OnItemClicked].
 */
class IntentFlow(private val source: Flow<Pair<AccountViewEvent, Any?>>) :
    Flow<Pair<AccountViewEvent, Any?>> {

    class IntentFilterCollector<in T>(private val collector: FlowCollector<T>) :
        FlowCollector<Pair<AccountViewEvent, Any?>> {

        override suspend fun emit(value: Pair<AccountViewEvent, Any?>) {
            // Only the event type is tested; the payload is not inspected.
            if (value.first is AccountViewEvent.OnItemClicked) {
                // Unchecked cast; T is erased, so the same pair object is emitted.
                collector.emit(value as T)
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<Pair<AccountViewEvent, Any?>>) {
        source.collect(IntentFilterCollector(collector))
    }
}
