/*
 * Wraps each upstream String in ShoppingListAction.OnCreateListClicked and emits it downstream; an
 * element that is not a String throws ClassCastException.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListAction
import kotlinx.coroutines.flow.FlowCollector

class MessageCollector<T>(private val collector: FlowCollector<ShoppingListAction.OnCreateListClicked>) : FlowCollector<T> {
    override suspend fun emit(data: T) {
        collector.emit(ShoppingListAction.OnCreateListClicked(data as String))
    }
}
