/*
 * State reducer returning a copy of the view state with isLoading false and flag set to the given
 * value.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

class SetFlagStateModifier(
    private val flag: Boolean
) : (ProductDetailViewState) -> ProductDetailViewState {
    override fun invoke(state: ProductDetailViewState): ProductDetailViewState {
        return state.copy(isLoading = false, flag = flag)
    }
}
