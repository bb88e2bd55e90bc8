/*
 * Reducer that replaces only the product list type in the filter toolbar and copies the rest of
 * the toolbar and view state unchanged.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.catalog.product.list.model.product.data.ProductList

internal class ProductListTypeStateModifier(private val type: ProductList.Type) : (ProductListViewState) -> ProductListViewState {
    override fun invoke(state: ProductListViewState) = state.copy(
        filterToolbar = state.filterToolbar.copy(
            productListType = type
        )
    )
}
