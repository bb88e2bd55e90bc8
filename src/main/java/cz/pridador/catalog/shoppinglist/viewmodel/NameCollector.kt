/*
 * Turns each OnCreateListClicked pair into the action's name string, drops the pair's second
 * element, and emits the name downstream.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class NameCollector(
	private val downstream: FlowCollector<String>,
) : FlowCollector<Pair<ShoppingListAction.OnCreateListClicked, *>> {

	override suspend fun emit(value: Pair<ShoppingListAction.OnCreateListClicked, *>) {
		downstream.emit(value.first.name)
	}
}
