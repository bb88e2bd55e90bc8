/*
 * Collector stage that builds play parameters from a track click and the audiobook id held in the
 * current state.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.getData
import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.PlayTrackUseCase
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns a track click into play parameters for the loaded audiobook; skipped when no detail is loaded.
 */
class PlayTrackCollector(
    private val collector: FlowCollector<PlayTrackUseCase.Params>,
) : FlowCollector<Pair<AudiobookDetailIntent, AudiobookDetailState>> {

    override suspend fun emit(value: Pair<AudiobookDetailIntent, AudiobookDetailState>) {
        val audiobookId = getData(value.second.contentState)
            ?.audiobook
            ?.audiobook
            ?.id
        // Every incoming intent must be OnTrackClicked, because this unchecked cast throws
        // ClassCastException for any other intent.
        val trackId = (value.first as AudiobookDetailIntent.OnTrackClicked).trackId
        val params = audiobookId?.let { PlayTrackUseCase.Params(it, trackId) }
        // With no audiobook id the click is dropped silently, and the track id is never emitted on
        // its own.
        if (params != null) {
            collector.emit(params)
        }
    }
}
