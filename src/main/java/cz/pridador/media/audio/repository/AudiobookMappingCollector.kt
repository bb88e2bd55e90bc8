/*
 * Adapts a downstream collector of data audiobooks so that each database audiobook it receives is
 * converted with toData and forwarded at once, one emission per item.
 */
package cz.pridador.media.audio.repository

import cz.pridador.media.api.audio.api.model.data.Audiobook
import kotlinx.coroutines.flow.FlowCollector

class AudiobookMappingCollector(
    private val collector: FlowCollector<Audiobook>
) : FlowCollector<cz.pridador.media.audio.model.db.Audiobook> {

    override suspend fun emit(dbAudiobook: cz.pridador.media.audio.model.db.Audiobook) {
        collector.emit(dbAudiobook.toData())
    }

}
