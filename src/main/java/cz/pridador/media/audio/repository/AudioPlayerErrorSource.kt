/*
 * Turns the repository's stream of the currently playing audiobook into a stream of error event
 * messages. Collecting `source` wraps the downstream collector in a filtering collector that each
 * audiobook value passes through. Only a URL playback error produces an ERROR message, and other
 * values emit nothing. No state is kept between values.
 */
package cz.pridador.media.audio.repository

import cz.pridador.media.audio.repository.AudiobookRepository
import commonstrings.StringresURL
import cz.pridador.base.utils.event.EventMessage
import cz.pridador.base.utils.event.EventMessageSource
import cz.pridador.base.utils.event.Severity
import cz.pridador.media.api.audio.api.model.data.CurrentPlayingAudiobook
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import cz.pridador.base.utils.resource.AndroidStringResource
import audiobook.player.MediaPlayerData.PlaybackStatus
import textresource.EXR

class AudioPlayerErrorSource(repository: AudiobookRepository) : EventMessageSource {

    override val source: Flow<EventMessage> =
        ErrorSourceFlow(repository.getCurrentPlayingAudiobook())

    private class ErrorSourceFlow(
        private val source: Flow<CurrentPlayingAudiobook?>,
    ) : Flow<EventMessage> {
        // Lazy: the repository flow is read only while someone collects, and each collection
        // restarts it.
        override suspend fun collect(collector: FlowCollector<EventMessage>) =
            source.collect(ErrorFilterCollector(collector))

        // Emits an error message only when the current audiobook failed on its URL.
        private class ErrorFilterCollector(private val collector: FlowCollector<EventMessage>) :
            FlowCollector<CurrentPlayingAudiobook?> {
            override suspend fun emit(value: CurrentPlayingAudiobook?) {
                // Null means nothing is playing, so nothing is emitted.
                value ?: return
                val eventMessage = when (value.playStatus) {
                    // The error-detail resource is passed as an argument nested inside the
                    // playback-error resource.
                    PlaybackStatus.ERROR_URL -> EventMessage(
                        Severity.ERROR,
                        AndroidStringResource.fromInt(EXR.audioPlaybackError, AndroidStringResource.fromInt(StringresURL.errorDetail))
                    )
                    else -> return
                }
                collector.emit(eventMessage)
            }

        }

    }
}
