/*
 * Produces the state for a chosen list: the list's id becomes selectedTabId, the list is wrapped
 * as a Success current list, newListVisible is turned off and newListTitle emptied.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import cz.pridador.base.utils.mvi.DataResult

internal class SelectListReducer(
	private val list: ShoppingList,
) : (ShoppingListViewState) -> ShoppingListViewState {

	override fun invoke(state: ShoppingListViewState): ShoppingListViewState =
		state.copy(
			selectedTabId = list.id,
			currentShoppingList = DataResult.Success(list),
			newListVisible = false,
			newListTitle = ""
		)
}
