/*
 * Maps each intent-and-state pair from the upstream flow to the artist string carried by its
 * intent. When collection starts, the downstream collector is wrapped in an ArtistCollector.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArtistFlow(
    private val upstream: Flow<Pair<AudiobookLibraryIntent, AudiobookLibraryViewState>>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {

        upstream.collect(
            ArtistCollector(
                downstream = collector
            )
        )
    }

    class ArtistCollector(
        private val downstream: FlowCollector<String>
    ) : FlowCollector<Pair<AudiobookLibraryIntent, AudiobookLibraryViewState>>{

        override suspend fun emit(value: Pair<AudiobookLibraryIntent, AudiobookLibraryViewState>) {
            // The state half is ignored. Every upstream intent must be OnSearchOfInterpretClicked,
            // because this cast throws ClassCastException for any other intent type.
            downstream.emit((value.first as AudiobookLibraryIntent.OnSearchOfInterpretClicked).artist)
        }
    }

}
