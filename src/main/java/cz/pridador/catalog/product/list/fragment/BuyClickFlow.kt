/*
 * Presents a product flow as a flow of buy actions, routing every emission through a
 * BuyClickCollector in arrival order.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.catalog.product.list.model.product.data.PriceKillerProductWithAmount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BuyClickFlow(private val source: Flow<PriceKillerProductWithAmount>) :
    Flow<AppAction> {
    override suspend fun collect(collector: FlowCollector<AppAction>) {
        val mapVmActionsCollector = BuyClickCollector(collector)
        // Returns only when source completes, and each collect call collects source again; errors
        // from source or downstream propagate out.
        source.collect(mapVmActionsCollector)
    }
}
