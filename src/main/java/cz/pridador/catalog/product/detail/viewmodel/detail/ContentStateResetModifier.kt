package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.DataResult

internal object ContentStateResetModifier : (ProductDetailViewState) -> ProductDetailViewState {
    /**
     * Loaded content is kept with a progress dialog over it; any other state becomes Loading.
     */
    override fun invoke(stateModifier: ProductDetailViewState) =
        if (stateModifier.contentState is DataResult.Success) stateModifier.copy(
            progressDialogVisible = true
        ) else stateModifier.copy(
            contentState = DataResult.Loading
        )
}
