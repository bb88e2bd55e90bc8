/*
 * Filters the upstream stream of intent-and-state pairs and lets through, unchanged, only those
 * whose intent is NoArgIntentD. Each collect call collects upstream through a fresh
 * AudioDetailCollector, so nothing runs until a collector subscribes. Each subscriber gets its own
 * pass over upstream.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AudioDetailFlow(
    private val upstream: Flow<Pair<AudiobookLibraryIntent, AudiobookLibraryViewState>>
) : Flow<Pair<AudiobookLibraryIntent, AudiobookLibraryViewState>> {

    override suspend fun collect(collector: FlowCollector<Pair<AudiobookLibraryIntent, AudiobookLibraryViewState>>) {

        upstream.collect(
            AudioDetailCollector(
                downstream = collector
            )
        )
    }

    class AudioDetailCollector(
        private val downstream: FlowCollector<Pair<AudiobookLibraryIntent, AudiobookLibraryViewState>>
    ) : FlowCollector<Pair<AudiobookLibraryIntent, AudiobookLibraryViewState>>{

        // Passes on the whole pair, but only for NoArgIntentD intents
        override suspend fun emit(value: Pair<AudiobookLibraryIntent, AudiobookLibraryViewState>) {
            when(value.first){
                is AudiobookLibraryIntent.NoArgIntentD ->{
                    downstream.emit(value)
                }

                else -> {
                    // Any other intent is dropped without emitting, so its paired state never
                    // reaches downstream and upstream collection simply continues.
                    return
                }
            }


        }
    }

}
