/*
 * Wraps an upstream flow so that each emitted delivery list becomes a state modifier through
 * ChangeDeliveryMapCollector.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChangeDeliveryFlow(
    private val upstream: Flow<*>,
    private val viewModel: FastOrderViewModel,
) : Flow<StateModifier<FastOrderViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<FastOrderViewState>>) {
        // Each collect starts its own collection of upstream.
        upstream.collect(ChangeDeliveryMapCollector(collector, viewModel))
    }
}
