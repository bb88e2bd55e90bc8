/*
 * Makes a Boolean flow look like a flow of state modifiers. Each collect call runs the source flow
 * again through a fresh InStockFlowCollector, so no work starts before collection.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InStockFlowMapper(
    private val flow: Flow<Boolean>,
    private val viewModel: WatchdogViewModel,
) : Flow<StateModifier<WatchdogViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<WatchdogViewState>>) =
        flow.collect(InStockFlowCollector(collector, viewModel))
}
