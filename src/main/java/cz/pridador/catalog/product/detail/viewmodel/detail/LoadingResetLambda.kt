/*
 * A stateless reducer that returns a copy of the view state with the progress dialog shown.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

internal object LoadingResetLambda : ((ProductDetailViewState) -> ProductDetailViewState) {
    override fun invoke(productDetailViewState: ProductDetailViewState) = productDetailViewState.copy(progressDialogVisible = true)
}
