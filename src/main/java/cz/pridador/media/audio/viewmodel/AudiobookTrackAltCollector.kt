/*
 * Builds a cancel-download key from each intent-and-state pair. The key pairs the loaded
 * audiobook's id with the clicked track id. Nothing is emitted while the state holds no audiobook
 * id.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.mvi.getData
import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.CancelDownloadTrackUseCase
import kotlinx.coroutines.flow.FlowCollector

class AudiobookTrackAltCollector(private val downstream: FlowCollector<CancelDownloadTrackUseCase.CancelTrackKey>) : FlowCollector<Pair<MviIntent, AudiobookDetailViewState>> {

	override suspend fun emit(value: Pair<MviIntent, AudiobookDetailViewState>) {
		val (ref, vs) = value
		val audiobookId = vs.contentState.getData()?.audiobook?.audiobook?.id
		// The cast runs before the null check, so any other intent throws. Feeding this from
		// IntentFilterFlow avoids that.
		val trackId = (ref as AudioViewEvent.OnCancelDownloadTrackClicked).trackId
		if (audiobookId != null) {
			downstream.emit(CancelDownloadTrackUseCase.CancelTrackKey(audiobookId, trackId))
		}
	}
}
