/*
 * Puts the picker into a retryable error: the confirmation placeholder becomes errorTryAgain and
 * the error's description is wrapped in a toast Event.
 */
package cz.pridador.catalog.shoppinglist.viewmodel.picker

import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.widget.state.PlaceHolderState

class ErrorStateModifier(private val errorData: ErrorData) : (ShoppingListPickerViewState) -> ShoppingListPickerViewState {

    /**
     * Only these two fields change; copy keeps the shopping lists and the rest of the state.
     */
    override fun invoke(state: ShoppingListPickerViewState): ShoppingListPickerViewState =
        state.copy(
            confirmationState = PlaceHolderState.errorTryAgain(),
            toastMsg = Event(errorData.description)
        )
}
