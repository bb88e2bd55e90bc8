/*
 * Turns a flow of database track lists into a flow of data track lists; collecting it collects the
 * source through TrackMappingCollector.
 */
package cz.pridador.media.audio.repository

import cz.pridador.media.api.audio.api.model.data.Track
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrackMappingFlow(
    private val source: Flow<List<cz.pridador.media.audio.model.db.Track>>
) : Flow<List<Track>> {

    override suspend fun collect(collector: FlowCollector<List<Track>>) {
        source.collect(TrackMappingCollector(collector))
    }

}
