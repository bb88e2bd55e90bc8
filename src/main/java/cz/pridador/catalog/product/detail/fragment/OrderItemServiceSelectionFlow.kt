/*
 * Flow adapter that produces service-info click actions from a service flow by collecting the
 * source through a new OrderItemServiceSelectionCollector on each collect call.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.cart.content.repository.model.data.OrderItemService
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each value like Flow#map
class OrderItemServiceSelectionFlow(
    private val source : Flow<OrderItemService>
) : Flow<ProductDetailAction.OnServiceInfoClicked> {

    /**
     * Returns once the source completes, and errors from either side propagate to the caller.
     */
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnServiceInfoClicked>) {
        source.collect(OrderItemServiceSelectionCollector(collector))
    }
}
