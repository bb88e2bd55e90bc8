/*
 * Flow operator form of mediaLoadingFilterCollector that keeps pairs whose media player is
 * LOADING, and any null in the chain drops the pair.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.data
import cz.pridador.catalog.product.detail.model.media.MediaPlayerData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

fun Flow<Pair<ProductDetailAction.ContentLoadedEvent, ProductDetailViewState>>.filterMediaLoading() = filter {
    it.second.contentState.data?.productPreview?.mediaPlayerData?.state == MediaPlayerData.State.LOADING
}
