package cz.pridador.catalog.detail.watchdog.viewmodel

import cz.pridador.base.api.detail.watchdog.navigation.model.WatchdogParams
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

internal class ProductStateMappingCollector(
    private val collector: FlowCollector<StateModifier<WatchdogViewState>>,
    private val viewModel: WatchdogViewModel,
) : FlowCollector<Pair<WatchdogParams, Int>> {

    // Maps each (params, size) pair to a state modifier that stores it in the view state
    override suspend fun emit(value: Pair<WatchdogParams, Int>) {
        // Modifiers are emitted in source order, one per pair, each wrapped by the view model's
        // stateModifier.
        collector.emit(viewModel.stateModifier(WatchdogParamsStateModifier(value)))
    }
}
