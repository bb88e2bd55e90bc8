/*
 * Flow of Play actions; each collect call collects the source once and emits one Play for each
 * source value.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.PlayerUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DataIntentFlow(
    private val source: Flow<Pair<AudiobookDetailIntent, AudiobookDetailState>>,
) : Flow<PlayerUseCase.Action.Play> {

    override suspend fun collect(collector: FlowCollector<PlayerUseCase.Action.Play>) {
        source.collect(DataIntentCollector(collector))
    }
}
