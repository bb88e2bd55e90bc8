/*
 * Maps a flow of PriceKillerProductWithAmount into OnIncreaseProductAmount actions by collecting
 * upstream through PriceKillerAmountCollector; nothing runs until collect is called.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.PriceKillerProductWithAmount
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PriceKillerAmountFlow(
    private val upstream: Flow<PriceKillerProductWithAmount>
) : Flow<ProductListAction.OnIncreaseProductAmount> {
    override suspend fun collect(collector: FlowCollector<ProductListAction.OnIncreaseProductAmount>) {
        // Upstream emissions, completion and exceptions pass through on the caller's coroutine,
        // since no buffering or context switch is added.
        upstream.collect(PriceKillerAmountCollector(collector))
    }
}
