/*
 * Wraps each order item service in a service-info click action and emits it downstream; the input
 * type matches OrderItemServiceCollector's, but the action differs.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.cart.content.repository.model.data.OrderItemService
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

// Collector behind OrderItemServiceSelectionFlow
class OrderItemServiceSelectionCollector(
    private val downstream : FlowCollector<ProductDetailAction.OnServiceInfoClicked>
) : FlowCollector<OrderItemService> {

    override suspend fun emit(value: OrderItemService) {
        downstream.emit(ProductDetailAction.OnServiceInfoClicked(value))
    }
}
