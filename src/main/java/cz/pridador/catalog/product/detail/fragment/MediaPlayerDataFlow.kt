/*
 * Projects an untyped stream of view states onto their media player data, using a
 * MediaPlayerDataCollector created on each collect call.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.model.media.MediaPlayerData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MediaPlayerDataFlow(private val flow: Flow<*>) : Flow<MediaPlayerData> {

    override suspend fun collect(collector: FlowCollector<MediaPlayerData>) {
        flow.collect(MediaPlayerDataCollector(collector))
    }

}
