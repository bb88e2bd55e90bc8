/*
 * Exposes a source of title-change action pairs as a flow of title strings, wrapping each
 * collector in a new TitleCollector.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TitleFlow(
	private val source: Flow<Pair<ShoppingListAction.OnCreateListTitleChanges, *>>,
) : Flow<String> {

	override suspend fun collect(collector: FlowCollector<String>) =
		source.collect(TitleCollector(collector))
}
