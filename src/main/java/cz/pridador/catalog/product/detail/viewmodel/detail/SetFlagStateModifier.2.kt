/*
 * Stateless reducer that returns a copy of the view state with the progress dialog marked visible.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

object SetFlagStateModifier : ((ProductDetailViewState) -> ProductDetailViewState) {
    override fun invoke(s: ProductDetailViewState): ProductDetailViewState {
        return s.copy(progressDialogVisible = true)
    }
}
