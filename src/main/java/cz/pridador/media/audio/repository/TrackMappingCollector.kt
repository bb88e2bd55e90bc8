/*
 * Adapts a collector of data track lists so that each emitted list of database tracks is mapped
 * element by element and forwarded as one list.
 */
package cz.pridador.media.audio.repository

import cz.pridador.media.api.audio.api.model.data.Track
import kotlinx.coroutines.flow.FlowCollector

class TrackMappingCollector(
    private val collector: FlowCollector<List<Track>>
) : FlowCollector<List<cz.pridador.media.audio.model.db.Track>> {

    override suspend fun emit(value: List<cz.pridador.media.audio.model.db.Track>) {

        // An empty list is still forwarded, as an empty list, so downstream sees every emission.
        collector.emit(
            value
                .map { dbTrack ->
                    dbTrack.toData()
                }
        )
    }
}
