/*
 * Wraps a source flow so that collecting it yields one state modifier per source value, built by
 * MapToStateModifierCollector.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StateModifierFlow(
    private val source: Flow<Any?>,
    private val viewModel: FastOrderViewModel,
) : Flow<StateModifier<FastOrderViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<FastOrderViewState>>) {
        source.collect(MapToStateModifierCollector(collector, viewModel))
    }
}
