/*
 * Emits just the title of each OnCreateListTitleChanges action downstream, dropping the pair's
 * second element; no action is filtered out.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class TitleCollector(
	private val downstream: FlowCollector<String>,
) : FlowCollector<Pair<ShoppingListAction.OnCreateListTitleChanges, *>> {

	override suspend fun emit(value: Pair<ShoppingListAction.OnCreateListTitleChanges, *>) {
		downstream.emit(value.first.title)
	}
}
