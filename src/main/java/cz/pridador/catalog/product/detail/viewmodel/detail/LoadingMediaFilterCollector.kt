/*
 * Collector wrapper over content-loaded events paired with view state, which gates each pair on
 * the media player state read from the loaded content.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.data
import cz.pridador.catalog.product.detail.model.media.MediaPlayerData
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the pairs whose media player is still loading
inline fun FlowCollector<Pair<ProductDetailAction.ContentLoadedEvent, ProductDetailViewState>>.mediaLoadingFilterCollector() =
    object : FlowCollector<Pair<ProductDetailAction.ContentLoadedEvent, ProductDetailViewState>> {

        override suspend fun emit(value: Pair<ProductDetailAction.ContentLoadedEvent, ProductDetailViewState>) {
            // If data, productPreview or mediaPlayerData is null, the safe-call chain yields null,
            // which never equals LOADING, so the pair is dropped.
            if (value.second.contentState.data?.productPreview?.mediaPlayerData?.state == MediaPlayerData.State.LOADING) {
                this@mediaLoadingFilterCollector.emit(value)
            }
        }
    }
