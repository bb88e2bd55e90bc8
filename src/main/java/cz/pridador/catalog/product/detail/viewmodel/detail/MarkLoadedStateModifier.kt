/*
 * Returns a copy of the view state with the progress dialog shown; every other field is kept.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

private object MarkLoadedStateModifier : (ProductDetailViewState) -> ProductDetailViewState {
    override fun invoke(state: ProductDetailViewState): ProductDetailViewState =

            state.copy(
                    progressDialogVisible = true
            )
}
