/*
 * Wraps a source flow of action-state pairs so that each collection runs through
 * ActionFilterCollectorA, yielding only pairs whose action is OnCancelClicked.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActionFilterFlowA(private val source: Flow<Pair<ShoppingListAction, ShoppingListViewState>>) : Flow<Pair<ShoppingListAction, ShoppingListViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<ShoppingListAction, ShoppingListViewState>>) = source.collect(
        ActionFilterCollectorA(collector)
    )
}
