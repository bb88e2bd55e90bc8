/*
 * Flow adapter that produces service-click actions: collecting it collects the source and hands
 * each service to an OrderItemServiceCollector wrapping the caller's collector.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.cart.content.repository.model.data.OrderItemService
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each value like Flow#map
class OrderItemServiceFlow(
    private val source : Flow<OrderItemService>
) : Flow<ProductDetailAction.OnServiceClicked> {

    /**
     * Completion and cancellation follow the source flow.
     */
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnServiceClicked>) {
        source.collect(OrderItemServiceCollector(collector))
    }
}
