/*
 * Marks the shopping lists as loading by copying the state with DataState.Loading, leaving every
 * other field unchanged.
 */
package cz.pridador.catalog.shoppinglist.viewmodel.picker

import cz.pridador.base.mvi.DataState

object DefaultStateModifier : (ShoppingListPickerViewState) -> ShoppingListPickerViewState {

    override fun invoke(state: ShoppingListPickerViewState): ShoppingListPickerViewState =
        state.copy(shoppingLists = DataState.Loading)
}
