/*
 * Its collect runs the source through NonEmptyShoppingListsCollector, so downstream sees only
 * cancel-click pairs whose state has no list data or an empty list.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonEmptyShoppingListsFlow(
    private val source: Flow<Pair<ShoppingListAction.OnCancelClicked, ShoppingListViewState>>,
) :
    Flow<Pair<ShoppingListAction.OnCancelClicked, ShoppingListViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<ShoppingListAction.OnCancelClicked, ShoppingListViewState>>) {
        source.collect(NonEmptyShoppingListsCollector(collector))
    }
}
