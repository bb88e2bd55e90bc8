package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters the source flow to only pass through player intents.
 */
internal class PlayerStateFlow(private val upstream: Flow<PartialState<AudiobookLibraryViewState>>) : Flow<PartialState<AudiobookLibraryViewState>> by upstream {
    override suspend fun collect(collector: FlowCollector<PartialState<AudiobookLibraryViewState>>) {
        // Every collection collects upstream afresh; non-player items are dropped, not buffered or
        // replayed.
        upstream.collect(FilterPlayerEmitter(collector))
    }
}
