/*
 * Maps list items to OnIncreaseProductAmount actions, one per item in upstream order; the
 * ProductListItem counterpart of PriceKillerAmountFlow.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductItemStateFlow(
    private val upstream: Flow<ProductListItem>
) : Flow<ProductListAction.OnIncreaseProductAmount> {
    override suspend fun collect(collector: FlowCollector<ProductListAction.OnIncreaseProductAmount>) {
        // Cancelling the collecting coroutine stops the upstream collection as well.
        upstream.collect(ProductItemStateCollector(collector))
    }
}
