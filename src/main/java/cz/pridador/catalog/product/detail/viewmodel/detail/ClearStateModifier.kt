/*
 * State reducer that hides the progress dialog and keeps every other field of the view state as it
 * was.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

object ClearStateModifier : (ProductDetailViewState) -> ProductDetailViewState {

    override fun invoke(
        stateModifier: ProductDetailViewState
    ): ProductDetailViewState = stateModifier.copy(progressDialogVisible = false)
}
