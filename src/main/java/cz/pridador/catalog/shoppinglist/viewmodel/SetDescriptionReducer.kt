/*
 * Copies the state with errorMsg replaced by a new Event holding the error's description; all
 * other state fields stay unchanged.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.mvi.Event

internal class SetDescriptionReducer(
	private val errorData: ErrorData,
) : (ShoppingListViewState) -> ShoppingListViewState {

		override fun invoke(state: ShoppingListViewState): ShoppingListViewState =
		state.copy(
			errorMsg = Event(errorData.description)
		)
}
