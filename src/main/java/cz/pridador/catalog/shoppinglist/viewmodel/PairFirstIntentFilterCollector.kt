/*
 * Lets through only the pairs whose action is OnViewInitialized, so downstream code handles view
 * start-up and sees no other action.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class PairFirstIntentFilterCollector(
    private val collector: FlowCollector<Pair<ShoppingListAction, ShoppingListViewState>>,
) : FlowCollector<Pair<ShoppingListAction, ShoppingListViewState>> {
    override suspend fun emit(value: Pair<ShoppingListAction, ShoppingListViewState>) {
        // This is a type check only; the original pair is forwarded as it is.
        if (value.first is ShoppingListAction.OnViewInitialized) {
            collector.emit(value)
        }
    }
}
