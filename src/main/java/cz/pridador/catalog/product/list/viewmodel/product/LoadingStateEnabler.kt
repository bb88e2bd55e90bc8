package cz.pridador.catalog.product.list.viewmodel.product

internal object LoadingStateEnabler : (ProductListViewState) -> ProductListViewState {
    /**
     * Returns a copy with the progress dialog shown; every other field keeps its value.
     */
    override operator fun invoke(state: ProductListViewState) =
        state.copy(progressDialogVisible = true)
}
