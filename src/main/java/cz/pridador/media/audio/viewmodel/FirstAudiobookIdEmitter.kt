/*
 * Maps each Pair whose first element is a cancel-download intent to that intent's audiobook id,
 * and any other value throws ClassCastException.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class FirstAudiobookIdEmitter<T>(private val downstream: FlowCollector<Int>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val pair = value as Pair<AudiobookDetailIntent, *>
        val intent = pair.first as AudiobookDetailIntent.OnCancelDownloadAudiobookClicked
        downstream.emit(intent.audiobookId)
    }
}
