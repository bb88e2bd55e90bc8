/*
 * Turns a flow of ShoppingListProduct values into OnProductBuyClicked actions, one per product, by
 * sending upstream emissions through a ProductFlowCollector created for each collect call.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingListProduct
import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductFlow(val upstream: Flow<ShoppingListProduct>) : Flow<ShoppingListAction.OnProductBuyClicked> {
    override suspend fun collect(collector: FlowCollector<ShoppingListAction.OnProductBuyClicked>) = upstream.collect(
        ProductFlowCollector(
            collector
        )
    )
}
