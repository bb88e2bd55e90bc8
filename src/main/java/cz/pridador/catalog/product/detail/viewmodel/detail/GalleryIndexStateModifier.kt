/*
 * Sets the selected gallery image index in the loaded product content; when there is no data, the
 * state passes through unchanged.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.data

internal class GalleryIndexStateModifier(private val index: Int) : (ProductDetailViewState) -> ProductDetailViewState {

    override fun invoke(state: ProductDetailViewState): ProductDetailViewState {
        val data = state.contentState.data

        if (data != null) {
            // The copied data is always rewrapped as DataResult.Success.
            return state.copy(
                contentState = DataResult.Success(
                    data.copy(
                        galleryInfo = data.galleryInfo.copy(selectedImageIndex = index)
                    )
                )
            )
        }

        return state
    }
}
