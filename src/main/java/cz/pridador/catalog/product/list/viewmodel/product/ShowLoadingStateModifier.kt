/*
 * Reducer that returns a copy of the view state with the progress dialog shown.
 */
package cz.pridador.catalog.product.list.viewmodel.product

private object ShowLoadingStateModifier : (ProductListViewState) -> ProductListViewState {
    override fun invoke(state: ProductListViewState): ProductListViewState =
        state.copy(progressDialogVisible = true)
}
