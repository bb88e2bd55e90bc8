package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Yields the `audiobookId` whenever the state's content data is present. */
@Suppress("UNCHECKED_CAST")
private class AudiobookIdFlow(
    private val source: Flow<Pair<AudioAction, FullscreenPlayerViewState>>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Emits at most one id per source item; repeated states emit the same id again, with no
        // deduplication.
        source.collect(
            AudiobookIdMapCollector(
                collector,
            ),
        )
    }
}
