/*
 * Wraps each upstream String in ShoppingListAction.OnChangeTitleClicked and forwards it, one
 * action per string; a non-String element throws ClassCastException.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListAction
import kotlinx.coroutines.flow.FlowCollector

class TitleCollector<T>(private val collector: FlowCollector<ShoppingListAction.OnChangeTitleClicked>) : FlowCollector<T> {
    override suspend fun emit(data: T) {
        collector.emit(ShoppingListAction.OnChangeTitleClicked(data as String))
    }
}
