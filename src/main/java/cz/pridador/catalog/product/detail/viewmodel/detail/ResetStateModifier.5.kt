/*
 * Returns a copy of the detail state with the progress dialog hidden and all other fields kept.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

internal object ResetStateModifier : Function1<ProductDetailViewState, ProductDetailViewState> {
    override fun invoke(state: ProductDetailViewState): ProductDetailViewState {
        return state.copy(progressDialogVisible = false)
    }

}
