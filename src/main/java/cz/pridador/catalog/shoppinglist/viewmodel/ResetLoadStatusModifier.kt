package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.utils.mvi.DataResult

internal object ResetLoadStatusModifier : (ShoppingListViewState) -> ShoppingListViewState {
    override fun invoke(state: ShoppingListViewState): ShoppingListViewState {
        // Back to Loading with refreshing cleared; every other field keeps its value.
        return state.copy(dataResult = DataResult.Loading, isRefreshing = false)
    }
}
