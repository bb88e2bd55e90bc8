/*
 * Wraps a flow of database audiobook lists, so collecting this flow collects the upstream through
 * AudiobookDataListCollector, which converts every list before passing it on.
 */
package cz.pridador.media.audio.repository

import cz.pridador.media.api.audio.api.model.data.Audiobook
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AudiobookDataListFlow(
    private val upstream: Flow<List<cz.pridador.media.audio.model.db.Audiobook>>,
) : Flow<List<Audiobook>> {
    override suspend fun collect(collector: FlowCollector<List<Audiobook>>) {
        upstream.collect(AudiobookDataListCollector(collector))
    }
}
