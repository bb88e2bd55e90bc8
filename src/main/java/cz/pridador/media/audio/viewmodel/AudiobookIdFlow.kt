package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each event/state pair to the audiobook id held in the state
class AudiobookIdFlow(
    private val source: Flow<Pair<AudioViewEvent, AudiobookDetailViewState>>
) : Flow<Int> {
    /**
     * Each source pair produces exactly one id; nothing is filtered or deduplicated.
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(AudiobookIdCollector(collector))
    }
}
