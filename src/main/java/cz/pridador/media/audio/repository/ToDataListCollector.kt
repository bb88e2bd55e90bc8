/*
 * Converts each emitted list of database audiobooks into a list of audiobook data and forwards it
 * with the same order and size, so an empty list is forwarded as empty.
 */
package cz.pridador.media.audio.repository

import cz.pridador.media.api.audio.api.model.data.Audiobook as AudiobookData
import cz.pridador.media.audio.model.db.Audiobook
import kotlinx.coroutines.flow.FlowCollector

/**
 * To data list transformer.
 */
internal class ToDataListCollector(
    private val collector: FlowCollector<List<AudiobookData>>
) : FlowCollector<List<Audiobook>> {
    override suspend fun emit(value: List<Audiobook>) {
        collector.emit(value.map { audiobook -> audiobook.toData() })
    }
}
