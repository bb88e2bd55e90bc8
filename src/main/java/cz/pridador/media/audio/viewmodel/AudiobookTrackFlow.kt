/*
 * Adapts an intent-and-state flow into a flow of download keys. Each collection subscribes to the
 * upstream once and routes every pair through a new AudiobookTrackCollector.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.DownloadTrackUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AudiobookTrackFlow(private val upstream: Flow<Pair<MviIntent, AudiobookDetailViewState>>) : Flow<DownloadTrackUseCase.TrackKey> {

	override suspend fun collect(collector: FlowCollector<DownloadTrackUseCase.TrackKey>) {
		upstream.collect(AudiobookTrackCollector(collector))
	}
}
