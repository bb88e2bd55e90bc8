/*
 * Returns a copy of the view state with currentShoppingList set back to Loading, leaving every
 * other field as it was.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.utils.mvi.DataResult

internal object ResetStateReducer : (ShoppingListViewState) -> ShoppingListViewState {

	override fun invoke(state: ShoppingListViewState): ShoppingListViewState =
		state.copy(
			currentShoppingList = DataResult.Loading,
		)
}
