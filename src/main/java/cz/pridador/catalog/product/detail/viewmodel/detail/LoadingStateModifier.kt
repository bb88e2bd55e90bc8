/*
 * A stateless reducer that returns a copy of the view state with isLoading set to true and
 * everything else kept.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

private object LoadingStateModifier : (ProductDetailViewState) -> ProductDetailViewState {
    override fun invoke(stateModifier: ProductDetailViewState): ProductDetailViewState {
        return stateModifier.copy(isLoading = true)
    }
}
