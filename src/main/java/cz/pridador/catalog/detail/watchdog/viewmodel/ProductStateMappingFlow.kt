/*
 * Turns a flow of (params, size) pairs into a flow of view state modifiers. Collecting this flow
 * collects the source, and ProductStateMappingCollector wraps each pair in a params modifier
 * through the view model's stateModifier.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel

import cz.pridador.base.api.detail.watchdog.navigation.model.WatchdogParams
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProductStateMappingFlow(
    private val source: Flow<Pair<WatchdogParams, Int>>,
    private val viewModel: WatchdogViewModel,
) : Flow<StateModifier<WatchdogViewState>> {

    override suspend fun collect(collector: FlowCollector<StateModifier<WatchdogViewState>>) {
        // Each call collects the source again, with a new mapping collector wrapped around the
        // given one.
        source.collect(ProductStateMappingCollector(collector, viewModel))
    }
}
