/*
 * Builds a download key from each intent-and-state pair, pairing the loaded audiobook's id with
 * the clicked track id. Pairs whose state has no audiobook id emit nothing.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.mvi.getData
import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.DownloadTrackUseCase
import kotlinx.coroutines.flow.FlowCollector

class AudiobookTrackCollector(private val downstream: FlowCollector<DownloadTrackUseCase.TrackKey>) : FlowCollector<Pair<MviIntent, AudiobookDetailViewState>> {

	override suspend fun emit(value: Pair<MviIntent, AudiobookDetailViewState>) {
		val (ref, vs) = value
		val audiobookId = vs.contentState.getData()?.audiobook?.audiobook?.id
		// Any intent other than OnDownloadTrackClicked makes this cast throw, even when no
		// audiobook id is present.
		val trackId = (ref as AudioViewEvent.OnDownloadTrackClicked).trackId
		if (audiobookId != null) {
			downstream.emit(DownloadTrackUseCase.TrackKey(audiobookId, trackId))
		}
	}
}
