/*
 * Forwards a cancel-click action and state pair only when the state has no shopping-list data or
 * an empty list.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.utils.mvi.getData
import kotlinx.coroutines.flow.FlowCollector

class NonEmptyShoppingListsCollector(
    private val collector: FlowCollector<Pair<ShoppingListAction.OnCancelClicked, ShoppingListViewState>>,
) :
    FlowCollector<Pair<ShoppingListAction.OnCancelClicked, ShoppingListViewState>> {
    override suspend fun emit(value: Pair<ShoppingListAction.OnCancelClicked, ShoppingListViewState>) {
        // When getData() is null, null != false is true, so the pair passes; a non-empty list
        // gives false and the pair is dropped.
        if (value.second.shoppingLists.getData()?.isEmpty() != false) {
            collector.emit(value)
        }
    }
}
