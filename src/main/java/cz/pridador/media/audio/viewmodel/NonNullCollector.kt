/*
 * Emits the PlayNext player action once for each incoming pair and never reads the pair's event or
 * state, so every pair produces exactly one emission.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.PlayerUseCase
import kotlinx.coroutines.flow.FlowCollector

class NonNullCollector(private val collector: FlowCollector<PlayerUseCase.PlayerAction.PlayNext>) : FlowCollector<Pair<AudioViewEvent, AudiobookDetailViewState>> {
    override suspend fun emit(value: Pair<AudioViewEvent, AudiobookDetailViewState>) {
        val playNext: PlayerUseCase.PlayerAction.PlayNext? = PlayerUseCase.PlayerAction.PlayNext
        if (playNext != null) {
            collector.emit(playNext)
        }
    }
}
