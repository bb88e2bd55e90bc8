/*
 * Filters list-selection pairs before they reach the wrapped collector by comparing the selected
 * list id with the state's selectedTabId.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.FlowCollector

// Passes on only selections of a list other than the currently selected tab
class TabSelectionFilterCollector(
    private val collector: FlowCollector<Pair<ShoppingListAction.OnShoppingListSelected, ShoppingListViewState>>
) : FlowCollector<Pair<ShoppingListAction.OnShoppingListSelected, ShoppingListViewState>> {


    override suspend fun emit(value: Pair<ShoppingListAction.OnShoppingListSelected, ShoppingListViewState>) {
        val action = value.first
        val state = value.second
        // With no tab selected yet, every selection passes; otherwise listId 5 with selectedTabId
        // 5 is dropped, while listId 5 with selectedTabId 3 passes.
        if (action.listId != state.selectedTabId || state.selectedTabId == null){
            collector.emit(value)
        }
    }

}
