/*
 * Wraps each incoming Int unchanged in a new OnProductAmountSelected, so zero or negative counts
 * are passed on as they are, with no range check here.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListAction
import kotlinx.coroutines.flow.FlowCollector

class ItemCountFlowCollector(
    private val collector: FlowCollector<ShoppingListAction.OnProductAmountSelected>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) = collector.emit(ShoppingListAction.OnProductAmountSelected(value))
}
