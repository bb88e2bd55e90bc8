/*
 * Turns a flow of Unit signals into a flow of OnSaveClicked actions, routing each collect call
 * through its own ClearEventFlowCollector so every upstream signal yields one action.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClearEventFlow(val upstream: Flow<Unit>) : Flow<ShoppingListAction.OnSaveClicked> {
    override suspend fun collect(collector: FlowCollector<ShoppingListAction.OnSaveClicked>) =
        upstream.collect(
            ClearEventFlowCollector(
                collector
            )
        )
}
