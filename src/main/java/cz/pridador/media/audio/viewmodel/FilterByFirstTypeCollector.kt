/*
 * Forwards only pairs whose event is OnViewInitialized to the wrapped collector and drops all
 * others.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class FilterByFirstTypeCollector(private val collector: FlowCollector<Pair<AudioViewEvent, AudiobookDetailViewState>>) : FlowCollector<Pair<AudioViewEvent, AudiobookDetailViewState>> {
    override suspend fun emit(value: Pair<AudioViewEvent, AudiobookDetailViewState>) {
        // Dropped pairs are never emitted, so downstream sees nothing until a view-initialized
        // event arrives.
        if (value.first is AudioViewEvent.OnViewInitialized) {
            collector.emit(value)
        }
    }
}
