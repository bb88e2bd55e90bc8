/*
 * Converts a flow of numeric product ids into PeltaVioViewState modifiers by collecting the source
 * through StateModifyCollector with the same view model, emitting them in source order.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class StateModifyFlow(
    private val source: Flow<Any?>,
    private val viewModel: PeltaVioViewModel,
) : Flow<StateModifier<PeltaVioViewState>> {

    override suspend fun collect(collector: FlowCollector<StateModifier<PeltaVioViewState>>) {
        source.collect(StateModifyCollector(collector, viewModel))
    }
}
