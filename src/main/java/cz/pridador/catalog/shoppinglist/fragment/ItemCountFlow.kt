/*
 * Adapts a flow of Int counts into OnProductAmountSelected actions, with each collect call
 * starting a fresh upstream collection through a new ItemCountFlowCollector.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ItemCountFlow(
    val upstream: Flow<Int>
) : Flow<ShoppingListAction.OnProductAmountSelected> {
    /**
     * The result is the upstream collect call itself, so upstream completion and exceptions reach
     * the caller directly.
     */
    override suspend fun collect(collector: FlowCollector<ShoppingListAction.OnProductAmountSelected>) =
        upstream.collect(
            ItemCountFlowCollector(
                collector
            )
        )
}
