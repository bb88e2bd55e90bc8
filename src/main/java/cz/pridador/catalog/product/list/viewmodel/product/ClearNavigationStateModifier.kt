package cz.pridador.catalog.product.list.viewmodel.product

// Returns a copy of the state with every property unchanged.
internal object ClearNavigationStateModifier : (ProductListViewState) -> ProductListViewState {
    /**
     * state itself is left untouched; only the returned value is used.
     */
    override fun invoke(state: ProductListViewState) = state.copy()
}
