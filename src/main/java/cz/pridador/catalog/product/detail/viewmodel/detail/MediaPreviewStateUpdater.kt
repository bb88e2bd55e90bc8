/*
 * Produces a state reducer that sets the media player position of the product preview to a fixed
 * value.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.getData

/** Sets the media player position of the product preview; leaves the state as is when there is no preview. */
class MediaPreviewStateUpdater(private val position: Int) : (ProductDetailViewState) -> ProductDetailViewState {
    override fun invoke(state: ProductDetailViewState): ProductDetailViewState {
        // The state is rebuilt only when data and a preview both exist. The result wraps the
        // copied data in a new DataResult.Success, and a preview without media player data keeps
        // it null. Otherwise the same state object is returned.
        return state.contentState.getData()?.let { data ->
            data.productPreview?.let { productPreview ->
                state.copy(
                    contentState = DataResult.Success(
                        data.copy(
                            productPreview = productPreview.copy(
                                mediaPlayerData = productPreview.mediaPlayerData?.copy(
                                    position = position
                                )
                            )
                        )
                    )
                )
            }
        } ?: state
    }
}
