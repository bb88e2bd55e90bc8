package cz.pridador.catalog.shoppinglist.viewmodel.picker

import cz.pridador.base.mvi.DataState

/**
 * Puts the lists back to their empty start; copy keeps every other field.
 */
object ResetStateModifier : (ShoppingListPickerViewState) -> ShoppingListPickerViewState {

    override fun invoke(state: ShoppingListPickerViewState): ShoppingListPickerViewState =
        state.copy(shoppingLists = DataState.Empty())
}
