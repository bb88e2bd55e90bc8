/*
 * Pulls media player data out of each product detail view state and forwards it downstream.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.product.detail.model.media.MediaPlayerData
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailViewState
import kotlinx.coroutines.flow.FlowCollector

class MediaPlayerDataCollector<T>(private val collector: FlowCollector<MediaPlayerData>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only emits when the loaded content carries media player data
        (value as ProductDetailViewState).contentState.getData()?.productPreview?.mediaPlayerData?.let {
            collector.emit(it)
        }
    }

}
