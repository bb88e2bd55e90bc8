/*
 * Flow of Pause actions built lazily: each collect call collects the source once and emits one
 * Pause for each source value.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.PlayerUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObjectIntentFlow(
    private val source: Flow<Pair<AudiobookDetailIntent, AudiobookDetailState>>,
) : Flow<PlayerUseCase.Action.Pause> {

    override suspend fun collect(collector: FlowCollector<PlayerUseCase.Action.Pause>) {
        source.collect(ObjectIntentCollector(collector))
    }
}
