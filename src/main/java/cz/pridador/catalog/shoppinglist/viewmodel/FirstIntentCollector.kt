/*
 * Collector that forwards a value downstream only when it is a pair whose first element is
 * OnDeleteListClicked.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class FirstIntentCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A null value throws NullPointerException and a value that is not a Pair throws
        // ClassCastException.
        if ((value!! as Pair<*, *>).first is ShoppingListAction.OnDeleteListClicked) {
            collector.emit(value)
        }
    }
}
