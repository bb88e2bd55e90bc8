/*
 * Maps a product detail state to a copy with its progress dialog shown and nothing else changed.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

object ClearErrorStateModifier : (ProductDetailViewState) -> ProductDetailViewState {

    override fun invoke(state: ProductDetailViewState): ProductDetailViewState {
        return state.copy(progressDialogVisible = true)
    }

}
