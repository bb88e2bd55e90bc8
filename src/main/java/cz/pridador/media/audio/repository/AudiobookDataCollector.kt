/*
 * Adapts a collector of audiobook data so it can receive database audiobooks, converting each one
 * with toData before forwarding it downstream.
 */
package cz.pridador.media.audio.repository

import cz.pridador.media.api.audio.api.model.data.Audiobook as AudiobookData
import cz.pridador.media.audio.model.db.Audiobook
import kotlinx.coroutines.flow.FlowCollector

/**
 * To data transformer.
 */
internal class AudiobookDataCollector(
    private val collector: FlowCollector<AudiobookData>
) : FlowCollector<Audiobook> {
    override suspend fun emit(value: Audiobook) {
        collector.emit(value.toData())
    }
}
