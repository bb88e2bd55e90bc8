/*
 * Exposes a source flow of action-state pairs as a flow of shopping lists by collecting it through
 * ShoppingListCurrentCollector, so pairs without list data emit nothing.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShoppingListCurrentFlow(private val source: Flow<Pair<ShoppingListAction, ShoppingListViewState>>) : Flow<ShoppingList> {
    override suspend fun collect(collector: FlowCollector<ShoppingList>) = source.collect(
        ShoppingListCurrentCollector(collector)
    )
}
