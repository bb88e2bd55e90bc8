/*
 * Filters a flow of (event, view state) pairs down to pause clicks. Each collection goes through
 * PlayerCommandCollector, which forwards matching pairs unchanged and silently drops all others.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlayerCommandFlow(private val upstream: Flow<Pair<AudioViewEvent, AudiobookDetailViewState>>) : Flow<Pair<AudioViewEvent, AudiobookDetailViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<AudioViewEvent, AudiobookDetailViewState>>) {
        upstream.collect(PlayerCommandCollector(collector))
    }

    class PlayerCommandCollector(private val upstreamCollector: FlowCollector<Pair<AudioViewEvent, AudiobookDetailViewState>>) : FlowCollector<Pair<AudioViewEvent, AudiobookDetailViewState>> {
        override suspend fun emit(value: Pair<AudioViewEvent, AudiobookDetailViewState>) {
            // Only the event type is tested. The state travels along untouched, so downstream code
            // sees the state as it was when the pause was clicked.
            if (value.first is AudioViewEvent.OnPauseClicked) upstreamCollector.emit(value)
        }
    }
}
