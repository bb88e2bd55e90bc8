/*
 * Wraps an upstream flow so that each emission goes through AddressClickedMapCollector, which
 * yields non-null fast order state modifiers.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AddressClickedFlow(
    private val upstream: Flow<*>,
    private val viewModel: FastOrderViewModel,
) : Flow<StateModifier<FastOrderViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<FastOrderViewState>>) {
        // A new collector is made for each collect call.
        upstream.collect(AddressClickedMapCollector(collector, viewModel))
    }
}
