/*
 * Turns each event/state pair into the audiobook id carried by its OnViewInitialized event and
 * passes it downstream.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class AudiobookFirstCollector(private val collector: FlowCollector<Int>) : FlowCollector<Pair<AudioViewEvent, AudiobookDetailViewState>> {
    override suspend fun emit(value: Pair<AudioViewEvent, AudiobookDetailViewState>) {
        // The cast throws for any other event type, so only OnViewInitialized events may reach
        // this collector.
        val audiobookId = (value.first as AudioViewEvent.OnViewInitialized).audiobookId
        collector.emit(audiobookId)
    }
}
