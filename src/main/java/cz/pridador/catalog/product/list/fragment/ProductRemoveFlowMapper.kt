/*
 * Turns each ProductListItem from source into an OnIncreaseProductAmount action carrying that
 * item; values pass straight through with no buffering, so their order and timing follow the
 * source.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductRemoveFlowMapper(private val source: Flow<ProductListItem>) :
    Flow<ProductListAction.OnIncreaseProductAmount> {

    override suspend fun collect(collector: FlowCollector<ProductListAction.OnIncreaseProductAmount>) {
        // Cancelling the downstream coroutine cancels this collection of source, and errors thrown
        // on either side propagate out of this call.
        source.collect(ProductRemoveCollector(collector))
    }

    class ProductRemoveCollector(
        private val collector: FlowCollector<ProductListAction.OnIncreaseProductAmount>
    ) : FlowCollector<ProductListItem> {

        override suspend fun emit(value: ProductListItem) {
            collector.emit(ProductListAction.OnIncreaseProductAmount(value))
        }
    }
}
