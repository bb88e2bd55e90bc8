/*
 * Flow that, each time it is collected, collects the upstream resource states through a new
 * ActionToStateModifierCollector, so every result becomes one state modifier for the given view
 * model.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.api.mvi.api.ResourceState
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps resource states to state modifiers
 */
class ActionToStateModifierFlow(
    private val upstream: Flow<ResourceState<NavCommand?>>,
    private val viewModel: FastOrderViewModel,
) : Flow<StateModifier<FastOrderViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<FastOrderViewState>>) {
        // Nothing runs until collect is called, and each call collects the upstream again.
        upstream.collect(ActionToStateModifierCollector(collector, viewModel))
    }
}
