/*
 * Maps a product list view state to a copy of itself with every property unchanged.
 */
package cz.pridador.catalog.product.list.viewmodel.product

private object ClearStateModifier : (ProductListViewState) -> ProductListViewState {
    override fun invoke(state: ProductListViewState): ProductListViewState =
        state.copy()
}
