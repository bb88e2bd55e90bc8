/*
 * Extracts the current shopping list from each view state through ShoppingListMapper, emitting a
 * ShoppingList only when the state holds one.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShoppingListFlow(private val src: Flow<ShoppingListViewState>) : Flow<ShoppingList> {

    override suspend fun collect(collector: FlowCollector<ShoppingList>) {
        src.collect(ShoppingListMapper(collector))
    }
}
