/*
 * Filters payment-selection pairs. Each collect call subscribes to the source through a new
 * ActionEnabledCollector, so only pairs whose state has actionButtonEnabled false reach the
 * caller.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActionEnabledFlow(
    private val source: Flow<Pair<FastOrderAction.OnPaymentSelected, FastOrderViewState>>,
) : Flow<Pair<FastOrderAction.OnPaymentSelected, FastOrderViewState>> {
    override suspend fun collect(
        collector: FlowCollector<Pair<FastOrderAction.OnPaymentSelected, FastOrderViewState>>,
    ) {
        this.source.collect(ActionEnabledCollector(collector))
    }
}
