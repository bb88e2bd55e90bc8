/*
 * Adapts an intent-and-state flow into cancel-download keys. Each collection subscribes to the
 * upstream once through a new AudiobookTrackAltCollector, so the upstream should carry only
 * cancel-click intents.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.CancelDownloadTrackUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AudiobookTrackFlowAlt(private val upstream: Flow<Pair<MviIntent, AudiobookDetailViewState>>) : Flow<CancelDownloadTrackUseCase.CancelTrackKey> {

	override suspend fun collect(collector: FlowCollector<CancelDownloadTrackUseCase.CancelTrackKey>) {
		upstream.collect(AudiobookTrackAltCollector(collector))
	}
}
