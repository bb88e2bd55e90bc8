/*
 * Adapts a flow of minimum-amount confirmations paired with view state into a flow of BuyProduct
 * by handing each pair to a BuyProductFlowCollector wrapped around the downstream collector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.model.general.data.BuyProduct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class BuyProductFlow3 constructor(private val source: Flow<Pair<ProductDetailAction.OnMinimumAmountConfirmed, ProductDetailViewState>>) : Flow<BuyProduct> {
    override suspend fun collect(collector: FlowCollector<BuyProduct>) {
        // Each collect call starts a fresh collection of the source.
        source.collect(BuyProductFlowCollector(collector))
    }

}
