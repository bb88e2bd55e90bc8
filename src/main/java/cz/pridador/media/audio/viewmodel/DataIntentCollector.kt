/*
 * Maps every incoming intent/state pair to a Play action, so only upstream filtering decides when
 * playback starts.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.PlayerUseCase
import kotlinx.coroutines.flow.FlowCollector

class DataIntentCollector(
    private val collector: FlowCollector<PlayerUseCase.Action.Play>,
) : FlowCollector<Pair<AudiobookDetailIntent, AudiobookDetailState>> {

    override suspend fun emit(value: Pair<AudiobookDetailIntent, AudiobookDetailState>) {
        // Neither the intent nor the state is read.
        collector.emit(PlayerUseCase.Action.Play)
    }
}
