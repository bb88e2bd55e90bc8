package cz.pridador.catalog.product.list.viewmodel.product

/**
 * Sets only isLoading; copy keeps every other state field unchanged.
 */
internal class LoadingStateModifier : (ProductListViewState) -> ProductListViewState {
    override fun invoke(state: ProductListViewState) = state.copy(isLoading = true)
}
