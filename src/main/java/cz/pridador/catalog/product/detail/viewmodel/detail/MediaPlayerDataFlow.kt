/*
 * Exposes the media player data held in each source pair's view state by collecting the source
 * through a new MediaPlayerDataMapper on each collect.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.model.media.MediaPlayerData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MediaPlayerDataFlow(
    private val source: Flow<Any?>,
) : Flow<MediaPlayerData> {
    override suspend fun collect(collector: FlowCollector<MediaPlayerData>) {
        source.collect(MediaPlayerDataMapper(collector))
    }
}
