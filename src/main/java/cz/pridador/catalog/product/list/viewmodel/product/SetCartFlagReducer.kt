/*
 * Reducer returning a copy of the view state with cartFlag set to true.
 */
package cz.pridador.catalog.product.list.viewmodel.product

internal object SetCartFlagReducer : (ProductListViewState) -> ProductListViewState {
    override fun invoke(state: ProductListViewState) = state.copy(cartFlag = true)
}
