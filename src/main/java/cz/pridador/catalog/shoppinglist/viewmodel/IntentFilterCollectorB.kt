/*
 * Passes a pair downstream unchanged only when its first element is an OnChangeTitleClicked
 * action, and silently drops all others.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class IntentFilterCollectorB<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if ((value as Pair<*, *>).first is ShoppingListAction.OnChangeTitleClicked) {
            collector.emit(value)
        }
    }
}
