/*
 * Hides the progress dialog in a copy of the view state, keeping every other field as it was.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

internal object ResetStateModifier : (ProductDetailViewState) -> ProductDetailViewState {

    override fun invoke(state: ProductDetailViewState): ProductDetailViewState =
        state.copy(
                progressDialogVisible = false,
        )
}
