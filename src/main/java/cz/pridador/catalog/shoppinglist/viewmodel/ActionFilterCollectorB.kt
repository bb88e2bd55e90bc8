/*
 * Forwards an action-state pair to the wrapped collector only when its action is
 * OnProductDeleteClicked; every other pair is dropped without emitting anything downstream.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class ActionFilterCollectorB(
    private val collector: FlowCollector<Pair<ShoppingListAction, ShoppingListViewState>>
) : FlowCollector<Pair<ShoppingListAction, ShoppingListViewState>> {

    override suspend fun emit(value: Pair<ShoppingListAction, ShoppingListViewState>) {
        if (value.first is ShoppingListAction.OnProductDeleteClicked) {
            collector.emit(value)
        }
    }

}
