/*
 * Ignores the value of each upstream element and emits the OnBackClicked object instead, so every
 * signal becomes one back action.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListAction
import kotlinx.coroutines.flow.FlowCollector

class ViewStateCollector<T>(private val collector: FlowCollector<ShoppingListAction.OnBackClicked>) :
    FlowCollector<T> {
    override suspend fun emit(data: T) {
        collector.emit(ShoppingListAction.OnBackClicked)
    }
}
