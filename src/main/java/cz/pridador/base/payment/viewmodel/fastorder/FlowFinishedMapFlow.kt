/*
 * Wraps a Boolean source as a cold flow of state modifiers. Collecting it collects the source
 * through FlowFinishedMapCollector, so nothing runs until collect is called.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowFinishedMapFlow(
    private val source: Flow<Boolean>,
    private val viewModel: FastOrderViewModel,
) : Flow<StateModifier<FastOrderViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<FastOrderViewState>>) {
        source.collect(FlowFinishedMapCollector(collector, viewModel))
    }
}
