package cz.pridador.catalog.shoppinglist.viewmodel.picker

import cz.pridador.base.mvi.DataState

/**
 * Puts the new-list data state back to Reset; copy keeps every other field.
 */
object ResetStateModifier : (ShoppingListPickerViewState) -> ShoppingListPickerViewState {

    override fun invoke(state: ShoppingListPickerViewState): ShoppingListPickerViewState =
        state.copy(newListDataState = DataState.Reset())
}
