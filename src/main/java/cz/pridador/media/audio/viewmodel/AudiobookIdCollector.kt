/*
 * Emits the audiobook id stored in the view state of each incoming pair, one id per pair, without
 * reading the event.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class AudiobookIdCollector(private val collector: FlowCollector<Int>) : FlowCollector<Pair<AudioViewEvent, AudiobookDetailViewState>> {
    override suspend fun emit(value: Pair<AudioViewEvent, AudiobookDetailViewState>) {
        val audiobookId = value.second.audiobookId
        collector.emit(audiobookId)
    }
}
