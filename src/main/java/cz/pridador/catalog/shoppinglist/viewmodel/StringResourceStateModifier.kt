/*
 * Maps a view state to a copy that hides the progress dialog and sets errorMsg to the given string
 * resource wrapped in an Event.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

class StringResourceStateModifier(private val resource: StringResource) : (ShoppingListViewState) -> ShoppingListViewState {
    override fun invoke(state: ShoppingListViewState): ShoppingListViewState = state.copy(
        progressDialogVisible = false,
        errorMsg = Event(resource)
    )
}
