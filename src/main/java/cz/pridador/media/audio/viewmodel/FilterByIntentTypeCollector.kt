/*
 * Passes on, unchanged, only pairs whose event is OnPlayTrackClicked, and drops every other event.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class FilterByIntentTypeCollector(private val collector: FlowCollector<Pair<AudioViewEvent, AudiobookDetailViewState>>) : FlowCollector<Pair<AudioViewEvent, AudiobookDetailViewState>> {
    override suspend fun emit(value: Pair<AudioViewEvent, AudiobookDetailViewState>) {
        // The whole pair is forwarded, so downstream keeps both the click event and the state that
        // came with it.
        if (value.first is AudioViewEvent.OnPlayTrackClicked) {
            collector.emit(value)
        }
    }
}
