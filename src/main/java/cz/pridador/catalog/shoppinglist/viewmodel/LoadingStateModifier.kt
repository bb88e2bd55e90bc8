package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event

/**
 * Marks all three sections as Error with the same ErrorData and hides the refresh indicator,
 * while selectedTabId is kept.
 */
internal class LoadingStateModifier(val error: ErrorData) : (ShoppingListViewState) -> ShoppingListViewState {
    override fun invoke(state: ShoppingListViewState): ShoppingListViewState =
        state.copy(
            tabs = DataResult.Error(error),
            shoppingLists = DataResult.Error(error),
            currentShoppingList = DataResult.Error(error),
            refreshVisible = Event(false)
        )
}
