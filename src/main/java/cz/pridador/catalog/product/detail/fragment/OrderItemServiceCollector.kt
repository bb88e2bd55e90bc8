/*
 * Forwards each order item service to the downstream collector as a service-click action, so every
 * value maps to exactly one action.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.cart.content.repository.model.data.OrderItemService
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

// Collector behind OrderItemServiceFlow
class OrderItemServiceCollector(
    private val downstream : FlowCollector<ProductDetailAction.OnServiceClicked>
) : FlowCollector<OrderItemService> {

    /**
     * Exceptions thrown downstream propagate back into the source's collect.
     */
    override suspend fun emit(value: OrderItemService) {
        downstream.emit(ProductDetailAction.OnServiceClicked(value))
    }
}
