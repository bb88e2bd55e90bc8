/*
 * Sets the confirmation placeholder to Progress through copy, leaving the shopping lists and other
 * fields as they were.
 */
package cz.pridador.catalog.shoppinglist.viewmodel.picker

import cz.pridador.base.widget.state.PlaceHolderState

object ProgressStateModifier : (ShoppingListPickerViewState) -> ShoppingListPickerViewState {

    override fun invoke(state: ShoppingListPickerViewState): ShoppingListPickerViewState =
        state.copy(confirmationState = PlaceHolderState.Progress())
}
