/*
 * Wraps an upstream flow of action/state pairs so that collecting it passes downstream only the
 * pairs whose action is OnDeliverySelected.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlow(
    private val upstream: Flow<Pair<FastOrderAction, FastOrderViewState>>,
) : Flow<Pair<FastOrderAction, FastOrderViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<FastOrderAction, FastOrderViewState>>) {
        upstream.collect(FirstTypeFilterCollector(collector))
    }
}
