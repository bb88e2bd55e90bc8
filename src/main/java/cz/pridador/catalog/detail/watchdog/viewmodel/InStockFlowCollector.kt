/*
 * Turns each Boolean stock flag into a view-model state modifier. The flag is wrapped in
 * InStockStateModifier, passed through the view model's stateModifier, and emitted downstream.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

class InStockFlowCollector(
    private val collector: FlowCollector<StateModifier<WatchdogViewState>>,
    private val viewModel: WatchdogViewModel,
) : FlowCollector<Boolean> {
    /**
     * The modifier is emitted once for every received flag, so repeated equal flags also produce
     * repeated modifiers.
     */
    override suspend fun emit(value: Boolean) {
        // The first parameter of stateModifier keeps its default value
        collector.emit(viewModel.stateModifier(stateModifier = InStockStateModifier(value)))
    }
}
