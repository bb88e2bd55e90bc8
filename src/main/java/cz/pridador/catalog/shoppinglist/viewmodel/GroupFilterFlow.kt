/*
 * A flow over the source that, on each collect, wraps the caller's collector in a
 * GroupFilterCollector, so only OnBackClicked pairs come through.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GroupFilterFlow(
	private val source: Flow<Pair<ShoppingListAction, *>>,
) : Flow<Pair<ShoppingListAction, *>> {

	override suspend fun collect(collector: FlowCollector<Pair<ShoppingListAction, *>>) =
		source.collect(GroupFilterCollector(collector))
}
