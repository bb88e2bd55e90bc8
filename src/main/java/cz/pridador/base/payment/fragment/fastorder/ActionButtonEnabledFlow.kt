/*
 * Derives a Boolean flow from fast-order states, so that each collection collects the upstream
 * state flow through an ActionButtonEnabledCollector.
 */
package cz.pridador.base.payment.fragment.fastorder

import cz.pridador.base.payment.viewmodel.fastorder.FastOrderViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActionButtonEnabledFlow(
    private val upstream: Flow<FastOrderViewState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ActionButtonEnabledCollector(collector))
    }
}
