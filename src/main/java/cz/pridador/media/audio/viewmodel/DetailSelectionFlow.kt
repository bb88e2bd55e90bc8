/*
 * Turns every intent-and-state pair from upstream into the PlayNext player action, ignoring both
 * the intent and the state. Each collect call wraps the downstream collector in a new
 * DetailSelectionCollector and collects upstream within that call.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.PlayerUseCase.PlayerAction.PlayNext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DetailSelectionFlow(
    private val upstream: Flow<Pair<AudiobookLibraryIntent, AudiobookLibraryViewState>>
) : Flow<PlayNext> {

    override suspend fun collect(collector: FlowCollector<PlayNext>) {

        upstream.collect(
            DetailSelectionCollector(
                downstream = collector
            )
        )
    }

    class DetailSelectionCollector(
        private val downstream: FlowCollector<PlayNext>
    ) : FlowCollector<Pair<AudiobookLibraryIntent, AudiobookLibraryViewState>>{

        // Every incoming pair is turned into a PlayNext action
        override suspend fun emit(value: Pair<AudiobookLibraryIntent, AudiobookLibraryViewState>) {
                (PlayNext)?.let {
                    // One PlayNext is emitted per upstream item, so repeated upstream items give
                    // repeated actions.
                    downstream.emit(PlayNext)
                }
        }
    }

}
