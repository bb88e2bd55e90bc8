package cz.pridador.media.audio.repository

import cz.pridador.media.api.audio.api.model.data.Audiobook as AudiobookData
import cz.pridador.media.audio.model.db.Audiobook
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a flow of database audiobook lists to audiobook data lists.
 */
class MappedAudiobookFlow(private val mappedFlow: Flow<List<Audiobook>>) : Flow<List<AudiobookData>> {
    /**
     * Cold: each collect starts a new collection of mappedFlow, and an empty list is emitted as an
     * empty list.
     */
    override suspend fun collect(collector: FlowCollector<List<AudiobookData>>) {
        mappedFlow.collect(ToDataListCollector(collector))
    }
}
