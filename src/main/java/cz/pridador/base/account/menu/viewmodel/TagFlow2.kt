/*
 * Maps a flow of event-payload pairs to tag values, skipping null tags and ignoring each pair's
 * payload.
 */
package cz.pridador.base.account.menu.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the non-null tags of [AccountViewEvent.OnTagClicked] events.
 */
class TagFlow2(private val source: Flow<Pair<AccountViewEvent, Any?>>) : Flow<String> {

    class TagFilterCollector<in T>(private val collector: FlowCollector<T>) :
        FlowCollector<Pair<AccountViewEvent, Any?>> {

        override suspend fun emit(value: Pair<AccountViewEvent, Any?>) {
            // Every event must be OnTagClicked, or this cast throws; IntentsFlow output meets
            // this.
            val tag = (value.first as AccountViewEvent.OnTagClicked).tag
            if (tag != null) {
                // Unchecked cast to the erased T.
                collector.emit(tag as T)
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(TagFilterCollector(collector))
    }
}
