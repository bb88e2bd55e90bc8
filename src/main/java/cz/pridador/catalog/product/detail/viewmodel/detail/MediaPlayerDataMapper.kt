/*
 * Reads media player data from each incoming pair, whose second element must be a
 * ProductDetailViewState, and emits it downstream.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.product.detail.model.media.MediaPlayerData
import kotlinx.coroutines.flow.FlowCollector

class MediaPlayerDataMapper<T>(
    private val collector: FlowCollector<MediaPlayerData>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        ((value as Pair<*, *>).second as ProductDetailViewState).contentState.getData()
            ?.productPreview?.mediaPlayerData?.let {
                collector.emit(it)
            }
    }
}
