package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event

/**
 * A failed load of one list: the current list becomes the error and the refresh indicator stops.
 */
internal class SetErrorReducer(
    private val error: ErrorData,
) : (ShoppingListViewState) -> ShoppingListViewState {
    override fun invoke(state: ShoppingListViewState): ShoppingListViewState =
        state.copy(currentShoppingList = DataResult.Error(error), refreshVisible = Event(false))
}
