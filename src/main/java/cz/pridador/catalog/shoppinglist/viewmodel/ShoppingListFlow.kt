/*
 * Exposes a source flow of action-state pairs as a flow of shopping lists by collecting it through
 * ShoppingListFlowCollector, skipping pairs without list data.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShoppingListFlow(private val source: Flow<Pair<ShoppingListAction, ShoppingListViewState>>) : Flow<ShoppingList> {
    override suspend fun collect(collector: FlowCollector<ShoppingList>) = source.collect(
        ShoppingListFlowCollector(collector)
    )
}
