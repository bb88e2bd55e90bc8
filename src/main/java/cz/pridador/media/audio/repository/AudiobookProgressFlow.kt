/*
 * Gives a flow of one audiobook whose progress is recomputed each time the track-progress upstream
 * emits. Each collection starts a new upstream collection through an AudiobookProgressCollector
 * bound to that audiobook.
 */
package cz.pridador.media.audio.repository

import cz.pridador.media.api.audio.api.model.data.Audiobook
import cz.pridador.media.audio.model.db.SelectAudiobookTracksProgress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AudiobookProgressFlow(
    private val upstream: Flow<List<SelectAudiobookTracksProgress>>,
    private val audiobook: Audiobook,
) : Flow<Audiobook> {
    override suspend fun collect(collector: FlowCollector<Audiobook>) {
        upstream.collect(AudiobookProgressCollector(collector, audiobook))
    }
}
