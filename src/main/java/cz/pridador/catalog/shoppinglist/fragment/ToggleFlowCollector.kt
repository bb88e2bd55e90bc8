/*
 * Replaces each Unit it receives with the single OnCancelClicked object and passes that object to
 * the wrapped collector.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListAction
import kotlinx.coroutines.flow.FlowCollector

class ToggleFlowCollector(
    private val collector: FlowCollector<ShoppingListAction.OnCancelClicked>
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) = collector.emit(ShoppingListAction.OnCancelClicked)
}
