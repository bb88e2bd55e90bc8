/*
 * Forwards a pair unchanged only when its intent is OnCancelDownloadAudiobookClicked and drops
 * every other pair; the cast assumes T is that pair type.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class IntentFilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val (intent, _) = value as Pair<AudiobookDetailIntent, AudiobookLibraryViewState>
        if (intent is AudiobookDetailIntent.OnCancelDownloadAudiobookClicked) {
            downstream.emit(value)
        }
    }
}
