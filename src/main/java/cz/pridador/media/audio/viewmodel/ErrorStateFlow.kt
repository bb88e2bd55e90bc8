package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters the source flow to only pass through error intents.
 */
internal class ErrorStateFlow(private val upstream: Flow<PartialState<AudiobookLibraryViewState>>) : Flow<PartialState<AudiobookLibraryViewState>> by upstream {
    override suspend fun collect(collector: FlowCollector<PartialState<AudiobookLibraryViewState>>) {
        // Every collection collects upstream afresh; non-error items are dropped, not buffered or
        // replayed.
        upstream.collect(FilterErrorEmitter(collector))
    }
}
