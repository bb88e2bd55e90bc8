/*
 * Exposes a flow of database audiobooks as a flow of audiobook data, converting items only while a
 * collector is active.
 */
package cz.pridador.media.audio.repository

import cz.pridador.media.api.audio.api.model.data.Audiobook as AudiobookData
import cz.pridador.media.audio.model.db.Audiobook
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a flow of database audiobooks to audiobook data.
 */
class AudiobookDataFlow(private val mappedFlow: Flow<Audiobook>) : Flow<AudiobookData> {
    override suspend fun collect(collector: FlowCollector<AudiobookData>) {
        // Each collect call collects the source flow again.
        mappedFlow.collect(AudiobookDataCollector(collector))
    }
}
