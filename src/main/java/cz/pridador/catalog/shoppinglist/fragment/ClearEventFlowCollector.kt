/*
 * Forwards each Unit it receives as the single OnSaveClicked object, ignoring the value itself,
 * and suspends until the wrapped collector has accepted it.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListAction
import kotlinx.coroutines.flow.FlowCollector

class ClearEventFlowCollector(
    private val collector: FlowCollector<ShoppingListAction.OnSaveClicked>
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) = collector.emit(ShoppingListAction.OnSaveClicked)
}
