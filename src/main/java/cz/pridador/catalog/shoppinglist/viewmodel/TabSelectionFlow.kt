/*
 * Wraps a source flow of list-selection pairs so each collection runs through
 * TabSelectionFilterCollector, dropping re-selections of the tab already selected unless none is
 * selected.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TabSelectionFlow(private val source: Flow<Pair<ShoppingListAction.OnShoppingListSelected, ShoppingListViewState>>) : Flow<Pair<ShoppingListAction.OnShoppingListSelected, ShoppingListViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<ShoppingListAction.OnShoppingListSelected, ShoppingListViewState>>) = source.collect(
        TabSelectionFilterCollector(collector)
    )
}
