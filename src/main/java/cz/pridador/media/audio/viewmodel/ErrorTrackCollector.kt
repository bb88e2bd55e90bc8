/*
 * Builds a delete-downloaded-track key from each intent-and-state pair, pairing the loaded
 * audiobook's id with the clicked track id. No key is emitted when the state has no audiobook id.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.mvi.getData
import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.DeleteDownloadedTrackUseCase
import kotlinx.coroutines.flow.FlowCollector

class ErrorTrackCollector(private val downstream: FlowCollector<DeleteDownloadedTrackUseCase.DeleteTrackKey>) : FlowCollector<Pair<MviIntent, AudiobookDetailViewState>> {

	override suspend fun emit(value: Pair<MviIntent, AudiobookDetailViewState>) {
		val (ref, vs) = value
		val audiobookId = vs.contentState.getData()?.audiobook?.audiobook?.id
		// The cast throws for any other intent type, so the upstream should come through
		// ErrorIntentFilterFlow.
		val trackId = (ref as AudioViewEvent.OnDeleteDownloadedTrackClicked).trackId
		if (audiobookId != null) {
			downstream.emit(DeleteDownloadedTrackUseCase.DeleteTrackKey(audiobookId, trackId))
		}
	}
}
