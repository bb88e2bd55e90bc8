/*
 * Adjusts the view state when a load starts.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.DataResult

internal object ContentStateResetModifier : (ProductDetailViewState) -> ProductDetailViewState {
    /**
     * Content that is already Success stays on screen with the progress dialog shown; every other
     * content state is replaced by DataResult.Loading.
     */
    override fun invoke(state: ProductDetailViewState) =
        if (state.contentState is DataResult.Success) state.copy(
            progressDialogVisible = true
        ) else state.copy(
            contentState = DataResult.Loading
        )
}
