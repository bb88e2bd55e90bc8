/*
 * Builds a view-state update that shows the given error once as a message.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.mvi.Event

internal class ErrorMessageStateModifier(private val error: ErrorData) : (ShoppingListViewState) -> ShoppingListViewState {
    override fun invoke(state: ShoppingListViewState): ShoppingListViewState {
        // Only errorMsg changes: the description is wrapped in a one-shot Event, and every other
        // field is copied unchanged.
        return state.copy(errorMsg = Event(error.description))
    }
}
