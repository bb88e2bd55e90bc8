package cz.pridador.catalog.product.detail.viewmodel.detail

/**
 * ProductDetailViewModel state modifier that shows the progress dialog.
 */
object SetLoadingStateModifier : (ProductDetailViewState) -> ProductDetailViewState {
    override fun invoke(viewState: ProductDetailViewState): ProductDetailViewState {
        // Only the dialog flag changes, and copy keeps every other field of the state as it was.
        return viewState.copy(progressDialogVisible = true)
    }
}
