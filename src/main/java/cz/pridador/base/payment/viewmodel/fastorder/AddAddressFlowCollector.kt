/*
 * Wraps an upstream flow so that each of its emissions yields a nullable fast order state
 * modifier, produced by AddAddressMapCollector.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import navigation.personal.PersonalDataNavigation

internal class AddAddressFlow(
    private val upstream: Flow<*>,
    private val viewModel: FastOrderViewModel,
    private val navigation: PersonalDataNavigation,
) : Flow<StateModifier<FastOrderViewState>?> {
    override suspend fun collect(collector: FlowCollector<StateModifier<FastOrderViewState>?>) {
        // The flow is cold, so every collect call starts a fresh collection of upstream with a new
        // collector.
        upstream.collect(AddAddressMapCollector(collector, viewModel, navigation))
    }
}
