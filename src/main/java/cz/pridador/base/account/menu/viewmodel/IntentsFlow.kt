/*
 * Filters a cold flow of event-payload pairs down to tag clicks: each collect re-collects the
 * source through a filtering collector and passes matches on unchanged.
 */
package cz.pridador.base.account.menu.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the pairs whose event is [AccountViewEvent.OnTagClicked].
 */
class IntentsFlow(private val source: Flow<Pair<AccountViewEvent, Any?>>) :
    Flow<Pair<AccountViewEvent, Any?>> {

    class IntentsFilterCollector<in T>(private val collector: FlowCollector<T>) :
        FlowCollector<Pair<AccountViewEvent, Any?>> {

        override suspend fun emit(value: Pair<AccountViewEvent, Any?>) {
            // Any payload, including null, is forwarded; only the event type decides.
            if (value.first is AccountViewEvent.OnTagClicked) {
                collector.emit(value as T)
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<Pair<AccountViewEvent, Any?>>) {
        source.collect(IntentsFilterCollector(collector))
    }
}
