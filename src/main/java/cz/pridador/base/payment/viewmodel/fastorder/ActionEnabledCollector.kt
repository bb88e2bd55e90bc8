/*
 * Wraps a downstream collector and passes on payment-selection pairs only when the paired view
 * state has actionButtonEnabled false; any other pair is dropped.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import kotlinx.coroutines.flow.FlowCollector

class ActionEnabledCollector(
    private val collector: FlowCollector<Pair<FastOrderAction.OnPaymentSelected, FastOrderViewState>>,
) : FlowCollector<Pair<FastOrderAction.OnPaymentSelected, FastOrderViewState>> {
    override suspend fun emit(
        value: Pair<FastOrderAction.OnPaymentSelected, FastOrderViewState>,
    ) {
        if (!value.second.actionButtonEnabled) {
            this.collector.emit(value)
        }
    }
}
