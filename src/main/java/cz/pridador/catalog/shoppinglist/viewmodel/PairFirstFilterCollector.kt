/*
 * Passes on only the pairs whose action is OnProductMoveClicked; every other action is dropped
 * before it reaches the wrapped collector.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class PairFirstFilterCollector(
    private val collector: FlowCollector<Pair<ShoppingListAction, ShoppingListViewState>>,
) : FlowCollector<Pair<ShoppingListAction, ShoppingListViewState>> {
    override suspend fun emit(value: Pair<ShoppingListAction, ShoppingListViewState>) {
        // This is only a type check; the pair goes on unchanged and is not cast.
        if (value.first is ShoppingListAction.OnProductMoveClicked) {
            collector.emit(value)
        }
    }
}
