/*
 * Turns a flow of Unit signals into OnCancelClicked actions, one for each signal, by collecting
 * upstream through a new ToggleFlowCollector on every collect call.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToggleFlow(
    val upstream: Flow<Unit>
) : Flow<ShoppingListAction.OnCancelClicked> {
    override suspend fun collect(collector: FlowCollector<ShoppingListAction.OnCancelClicked>) =
        upstream.collect(
            ToggleFlowCollector(
                collector
            )
        )
}
