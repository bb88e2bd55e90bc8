/*
 * Forwards the changingTitle flag of each upstream ShoppingListViewState to the wrapped collector,
 * one emission per element received.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListViewState
import kotlinx.coroutines.flow.FlowCollector

class ChangingTitleCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {
    override suspend fun emit(data: T) {
        collector.emit((data as ShoppingListViewState).changingTitle)
    }
}
