/*
 * Returns a copy of the state with the progress dialog hidden.
 */
package cz.pridador.catalog.product.list.viewmodel.product

internal object ResetStateModifier : (ProductListViewState) -> ProductListViewState {
    override fun invoke(state: ProductListViewState) = state.copy(progressDialogVisible = false)
}
