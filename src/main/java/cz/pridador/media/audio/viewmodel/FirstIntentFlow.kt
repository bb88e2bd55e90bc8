/*
 * Filters upstream intent-and-state pairs down to those whose intent is OnAudiobookDetailClicked
 * and forwards each match with its state unchanged. Each collect call collects upstream afresh
 * through a new FirstIntentCollector that wraps the caller's collector, so matches arrive in
 * upstream order.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstIntentFlow(
    private val upstream: Flow<Pair<AudiobookLibraryIntent, AudiobookLibraryViewState>>
) : Flow<Pair<AudiobookLibraryIntent, AudiobookLibraryViewState>> {

    override suspend fun collect(collector: FlowCollector<Pair<AudiobookLibraryIntent, AudiobookLibraryViewState>>) {

        upstream.collect(
            FirstIntentCollector(
                downstream = collector
            )
        )
    }

    class FirstIntentCollector(
        private val downstream: FlowCollector<Pair<AudiobookLibraryIntent, AudiobookLibraryViewState>>
    ) : FlowCollector<Pair<AudiobookLibraryIntent, AudiobookLibraryViewState>>{

        // Passes on the whole pair, but only for detail click intents
        override suspend fun emit(value: Pair<AudiobookLibraryIntent, AudiobookLibraryViewState>) {
            when(value.first){
                is AudiobookLibraryIntent.OnAudiobookDetailClicked -> {
                    downstream.emit(value)
                }
                else -> {
                    // Other intents are skipped silently, and upstream keeps being collected, so
                    // later detail clicks still pass through.
                    return
                }
            }

        }
    }

}
