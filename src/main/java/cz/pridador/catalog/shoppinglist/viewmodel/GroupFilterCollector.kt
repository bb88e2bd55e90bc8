/*
 * Forwards an action pair downstream only when its first element is OnBackClicked; every other
 * action is dropped, and the second element is never read.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class GroupFilterCollector(
	private val downstream: FlowCollector<Pair<ShoppingListAction, *>>,
) : FlowCollector<Pair<ShoppingListAction, *>> {

	override suspend fun emit(value: Pair<ShoppingListAction, *>) {
		if (value.first is ShoppingListAction.OnBackClicked) {
			downstream.emit(value)
		}
	}
}
