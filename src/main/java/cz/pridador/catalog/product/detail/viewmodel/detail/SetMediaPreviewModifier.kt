/*
 * Puts new media player data into the product preview inside the loaded content of the view state.
 * It rebuilds each level by copying: the state, a new Success result, the data and the preview.
 * Only mediaPlayerData changes. The rebuilt contentState is always DataResult.Success, whatever
 * variant getData read the data from.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.product.detail.model.general.data.ProductPreview
import cz.pridador.catalog.product.detail.model.media.MediaPlayerData

/**
 * When getData returns null, or productPreview is null, the same state instance comes back, not a
 * copy.
 */
internal class SetMediaPreviewModifier(
    private val mediaPlayerData: MediaPlayerData,
) : (ProductDetailViewState) -> ProductDetailViewState {

    // Leaves the state unchanged when there is no loaded data or no product preview.
    override fun invoke(state: ProductDetailViewState): ProductDetailViewState =
        state.contentState.getData()
            ?.let { success ->
                success.productPreview?.let { mediaPreview: ProductPreview ->
                    state.copy(
                            contentState = DataResult.Success(
                                    data = success.copy(
                                            productPreview = mediaPreview.copy(
                                                    mediaPlayerData = mediaPlayerData
                                            )
                                    )
                            )
                    )
                }
            } ?: state
}
