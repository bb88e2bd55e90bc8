/*
 * Adapts a collector of amount lists so it can receive cart content snapshots, emitting one mapped
 * list per snapshot.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.cart.content.repository.model.data.CartContentItems
import cz.pridador.base.cart.content.repository.model.data.CartItem
import kotlinx.coroutines.flow.FlowCollector

class AmountsMappingCollector(
    private val downstream: FlowCollector<List<AmountInCart>>
) : FlowCollector<CartContentItems> {

    override suspend fun emit(value: CartContentItems) {
        // Item order is kept, and an empty cart emits an empty list.
        downstream.emit(value.items.map(CartItem::amountInCart))
    }
}
