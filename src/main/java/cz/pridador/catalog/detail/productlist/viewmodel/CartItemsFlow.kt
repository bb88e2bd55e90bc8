/*
 * Wraps a cart items flow so that each snapshot becomes a state modifier, emitted in source order.
 */
package cz.pridador.catalog.detail.productlist.viewmodel

import cz.pridador.base.cart.content.repository.model.data.CartContentItems
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps received [CartContentItems] to state modifiers of [DetailProductListViewModel].
 */
internal class CartItemsFlow(
    private val source: Flow<CartContentItems>,
    private val viewModel: DetailProductListViewModel
) : Flow<StateModifier<DetailProductListViewState>> {

    override suspend fun collect(collector: FlowCollector<StateModifier<DetailProductListViewState>>) {
        // The source is collected again each time this flow is collected.
        source.collect(CartItemsCollector(collector, viewModel))
    }
}
