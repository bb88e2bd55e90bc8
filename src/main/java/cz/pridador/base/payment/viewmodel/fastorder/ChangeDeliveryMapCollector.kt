/*
 * Wraps each emitted delivery list in a DeliveryStateModifier and emits whatever the view model's
 * stateModifier returns for it.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.payment.model.fastorder.data.FastOrderDelivery
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

internal class ChangeDeliveryMapCollector(
    private val collector: FlowCollector<StateModifier<FastOrderViewState>>,
    private val viewModel: FastOrderViewModel,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Upstream must emit lists, and any other value fails this cast with ClassCastException.
        val deliveries = value as List<FastOrderDelivery>
        val result = this.viewModel.stateModifier(modifier = DeliveryStateModifier(deliveries))
        collector.emit(result)
    }
}
