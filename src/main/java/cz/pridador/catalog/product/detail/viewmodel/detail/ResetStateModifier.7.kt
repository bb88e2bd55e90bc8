/*
 * A single shared instance returns a copy of the view state with the progress dialog hidden and
 * every other field unchanged.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

object ResetStateModifier : (ProductDetailViewState) -> ProductDetailViewState {
    override fun invoke(state: ProductDetailViewState): ProductDetailViewState {
        return state.copy(
            progressDialogVisible = false,
        )
    }
}
