/*
 * Turns stored error data into a view state change that sets the error message.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.mvi.Event

internal class DescriptionStateModifier(
    private val errorData: ErrorData
) : (ShoppingListViewState) -> ShoppingListViewState {
    override operator fun invoke(state: ShoppingListViewState): ShoppingListViewState {
        // Only errorMsg changes, and it holds the error data's description wrapped in an Event;
        // copy keeps every other field of the given state.
        return state.copy(errorMsg = Event(errorData.description))
    }
}
