/*
 * Resets a view state for a fresh load. Products, title and breadcrumbs become Loading, error
 * becomes Empty, and the filter toolbar clears hasCategories but keeps its other fields.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.DataResult

internal object ClearStateModifier : (ProductListViewState) -> ProductListViewState {
    override fun invoke(it: ProductListViewState): ProductListViewState {
        return it.copy(
            products = DataResult.Loading,
            error = DataResult.Empty,
            title = DataResult.Loading,
            breadcrumbs = DataResult.Loading,
            filterToolbar = it.filterToolbar.copy(
                hasCategories = false
            )
        )
    }
}
