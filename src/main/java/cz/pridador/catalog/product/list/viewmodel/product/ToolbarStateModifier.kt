/*
 * Resets a view state to idle: loading and breadcrumbs become IdleValue, and the filter toolbar is
 * disabled with no selected filter.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.DataResult

private object ToolbarStateModifier : (ProductListViewState) -> ProductListViewState {
    /**
     * Copy keeps every other field, and filterToolbar is copied as well, so only these four values
     * change.
     */
    override fun invoke(stateModifier: ProductListViewState): ProductListViewState = stateModifier.copy(
        loadingState = DataResult.Loading.IdleValue,
        breadcrumbsState = DataResult.Loading.IdleValue,
        filterToolbar = stateModifier.filterToolbar.copy(
            isEnabled = false,
            selectedFilter = null,
        ),
    )
}
