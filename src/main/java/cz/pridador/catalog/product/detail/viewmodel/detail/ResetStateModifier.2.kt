/*
 * A stateless reducer that returns a copy of the view state with progressDialogVisible set to
 * false. Other fields keep their values.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

internal object ResetStateModifier : (ProductDetailViewState) -> ProductDetailViewState {
    override fun invoke(stateModifier: ProductDetailViewState): ProductDetailViewState =
        stateModifier.copy(progressDialogVisible = false)
}
