/*
 * Turns each cart snapshot into a state modifier for the view model and passes it to the
 * downstream collector.
 */
package cz.pridador.catalog.detail.productlist.viewmodel

import cz.pridador.base.cart.content.repository.model.data.CartContentItems
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector which invokes [DetailProductListViewModel.stateModifier] for [CartContentItems].
 * It maps items from cart to products.
 */
internal class CartItemsCollector<T>(
    private val collector: FlowCollector<StateModifier<DetailProductListViewState>>,
    private val viewModel: DetailProductListViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast throws ClassCastException if the source emits anything other than
        // CartContentItems.
        val modifier = CartAmountStateModifier(value as CartContentItems)
        // The lambda's receiver is the current state, so the modifier is applied to that state.
        collector.emit(viewModel.stateModifier { modifier(this) })
    }
}
