/*
 * Turns a stream of Boolean values into state modifiers for the fast order screen. Each value is
 * wrapped in a CloseFlowCommand and passed to the view model's closeFlowHandler, and the result is
 * emitted downstream.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.payment.navigation.command.CloseFlowCommand
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

class FlowFinishedMapCollector(
    private val collector: FlowCollector<StateModifier<FastOrderViewState>>,
    private val viewModel: FastOrderViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        collector.emit(viewModel.closeFlowHandler(CloseFlowCommand(value)))
    }
}
