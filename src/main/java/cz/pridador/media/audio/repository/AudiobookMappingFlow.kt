/*
 * Turns a flow of database audiobooks into a flow of data audiobooks; nothing runs until collect,
 * which then collects the source through AudiobookMappingCollector.
 */
package cz.pridador.media.audio.repository

import cz.pridador.media.api.audio.api.model.data.Audiobook
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AudiobookMappingFlow(
    private val source: Flow<cz.pridador.media.audio.model.db.Audiobook>
) : Flow<Audiobook> {

    override suspend fun collect(collector: FlowCollector<Audiobook>) {
        source.collect(AudiobookMappingCollector(collector))
    }

}
