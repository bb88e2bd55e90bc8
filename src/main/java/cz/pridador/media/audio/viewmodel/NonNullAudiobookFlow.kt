/*
 * Flow that maps each source pair to the PlayNext player action through NonNullCollector, so every
 * upstream event/state pair yields one PlayNext whatever it holds.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.PlayerUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonNullAudiobookFlow(private val source: Flow<Pair<AudioViewEvent, AudiobookDetailViewState>>) : Flow<PlayerUseCase.PlayerAction.PlayNext> {
    override suspend fun collect(collector: FlowCollector<PlayerUseCase.PlayerAction.PlayNext>) {
        source.collect(NonNullCollector(collector))
    }
}
