package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters the source flow to only pass through loading intents.
 */
internal class LoadingStateFlow(private val upstream: Flow<PartialState<AudiobookLibraryViewState>>) : Flow<PartialState<AudiobookLibraryViewState>> by upstream {
    override suspend fun collect(collector: FlowCollector<PartialState<AudiobookLibraryViewState>>) {
        // Every collection collects upstream afresh; non-loading items are dropped, not buffered
        // or replayed.
        upstream.collect(FilterLoadingEmitter(collector))
    }
}
