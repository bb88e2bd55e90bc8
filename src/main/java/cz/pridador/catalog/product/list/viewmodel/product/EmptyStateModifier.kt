/*
 * Returns an equal copy of the given state, so applying it changes no field.
 */
package cz.pridador.catalog.product.list.viewmodel.product

internal object EmptyStateModifier : (ProductListViewState) -> ProductListViewState {
    override fun invoke(state: ProductListViewState): ProductListViewState {
        return state.copy()
    }
}
