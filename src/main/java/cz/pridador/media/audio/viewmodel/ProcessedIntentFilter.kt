/*
 * Forwards unchanged only the pairs whose first element is a delete-downloaded-tracks intent and
 * drops other pairs, while a value that is not a Pair throws ClassCastException.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class ProcessedIntentFilter<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val pair = value as Pair<AudiobookDetailIntent, *>
        if (pair.first is AudiobookDetailIntent.OnDeleteDownloadedTracksClicked) {
            downstream.emit(value)
        }
    }
}
