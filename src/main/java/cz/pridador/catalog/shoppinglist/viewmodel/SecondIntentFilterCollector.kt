/*
 * Wraps a downstream collector and passes on only pairs whose first element is an
 * OnRefreshRequested action.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class SecondIntentFilterCollector<T>(private val collector: FlowCollector<T>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as Pair<*, *>).let {
            if(it.first is ShoppingListAction.OnRefreshRequested) {
                collector.emit(value)
            }
        }
    }
}
