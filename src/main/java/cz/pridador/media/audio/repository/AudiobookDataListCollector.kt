/*
 * Converts each list from a database audiobook flow into API-model audiobooks with toData, keeping
 * their order, and forwards the converted list to the downstream collector.
 */
package cz.pridador.media.audio.repository

import cz.pridador.media.api.audio.api.model.data.Audiobook
import kotlinx.coroutines.flow.FlowCollector

class AudiobookDataListCollector(
    private val downstream: FlowCollector<List<Audiobook>>,
) : FlowCollector<List<cz.pridador.media.audio.model.db.Audiobook>> {
    override suspend fun emit(value: List<cz.pridador.media.audio.model.db.Audiobook>) {
        val data = value.map { it.toData() }
        downstream.emit(data)
    }
}
