package cz.pridador.catalog.product.detail.viewmodel.detail

// Returns an unchanged copy of the state.
internal object ResetStateModifier : (ProductDetailViewState) -> ProductDetailViewState {
    override fun invoke(state: ProductDetailViewState): ProductDetailViewState {
        // copy() is shallow, so nested objects are shared with the input state.
        return state.copy()
    }
}
