/*
 * Maps a flow of OnCreateListClicked pairs to their name strings; every collect re-collects the
 * source through a fresh NameCollector.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NameFlow(
	private val source: Flow<Pair<ShoppingListAction.OnCreateListClicked, *>>,
) : Flow<String> {

	override suspend fun collect(collector: FlowCollector<String>) =
		source.collect(NameCollector(collector))
}
