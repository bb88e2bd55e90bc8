/*
 * Emits the audiobook id carried by each pair's intent.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class AudiobookIdCollector<T>(private val downstream: FlowCollector<Int>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val (intent, _) = value as Pair<AudiobookDetailIntent, AudiobookLibraryViewState>
        // Throws ClassCastException for any intent other than OnDownloadAudiobookClicked, so
        // upstream must pass only that type.
        val audiobookId = (intent as AudiobookDetailIntent.OnDownloadAudiobookClicked).audiobookId
        downstream.emit(audiobookId)
    }
}
