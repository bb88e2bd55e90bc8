/*
 * Projects a view-state flow onto the current shopping list via ShoppingListSliceCollector;
 * repeated identical lists are emitted again, since no distinct filtering is applied here.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShoppingListSliceFlow(private val upstream: Flow<ShoppingListViewState>) : Flow<ShoppingList?> {
    override suspend fun collect(collector: FlowCollector<ShoppingList?>) {
        upstream.collect(ShoppingListSliceCollector(collector))
    }
}
