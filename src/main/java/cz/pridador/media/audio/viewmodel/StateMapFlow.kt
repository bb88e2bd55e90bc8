/*
 * Turns intent-and-state pairs into play-track references. Each collection subscribes to the
 * upstream once, wrapping the downstream collector in a new PlayTrackCollector.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.PlayTrackUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StateMapFlow(private val upstream: Flow<Pair<MviIntent, AudiobookDetailViewState>>) : Flow<PlayTrackUseCase.AudiobookTrackRef> {

	override suspend fun collect(collector: FlowCollector<PlayTrackUseCase.AudiobookTrackRef>) {
		upstream.collect(PlayTrackCollector(collector))
	}
}
