/*
 * Passes on only pairs whose action is OnPaymentSelected.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import kotlinx.coroutines.flow.FlowCollector

class PaymentSelectedFilterCollector(private val collector: FlowCollector<Pair<FastOrderAction, FastOrderViewState>>) : FlowCollector<Pair<FastOrderAction, FastOrderViewState>> {
    override suspend fun emit(value: Pair<FastOrderAction, FastOrderViewState>) {
        // Any other action, OnConfirmClicked included, is dropped, and matching pairs go on
        // unchanged with their state.
        if (value.first is FastOrderAction.OnPaymentSelected) {
            collector.emit(value)
        }
    }
}
