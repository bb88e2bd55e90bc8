package cz.pridador.catalog.product.list.viewmodel.product

/**
 * Sets only progressDialogVisible; copy keeps every other state field unchanged.
 */
internal class LoadingStateModifier : (ProductListViewState) -> ProductListViewState {
    override fun invoke(state: ProductListViewState) = state.copy(progressDialogVisible = true)
}
