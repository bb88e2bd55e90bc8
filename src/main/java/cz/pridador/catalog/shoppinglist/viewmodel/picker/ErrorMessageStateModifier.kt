/*
 * Moves the picker to a finished confirmation with a toast: copy sets the confirmation placeholder
 * to Success and wraps the resource in an Event.
 */
package cz.pridador.catalog.shoppinglist.viewmodel.picker

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.widget.state.PlaceHolderState

class ErrorMessageStateModifier(private val resource: StringResource?) :
    (ShoppingListPickerViewState) -> ShoppingListPickerViewState {

    /**
     * A null resource still produces a toast Event, built with the no-argument constructor.
     */
    override fun invoke(state: ShoppingListPickerViewState): ShoppingListPickerViewState =
        state.copy(confirmationState = PlaceHolderState.Success(),
            toastMsg = resource?.let { Event(it) } ?: Event()
        )
}
