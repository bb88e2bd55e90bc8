/*
 * Forwards to the wrapped collector, unchanged, only the pairs whose action is
 * OnCardNumberTextChanged. Every other pair is silently dropped, so downstream casts to that type
 * hold.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import kotlinx.coroutines.flow.FlowCollector

internal class FilteredIntentCollector(
    private val collector: FlowCollector<Pair<PaymentCardAction, NewPaymentCardViewState>>,
) : FlowCollector<Pair<PaymentCardAction, NewPaymentCardViewState>> {
    override suspend fun emit(value: Pair<PaymentCardAction, NewPaymentCardViewState>) {
        if (value.first is PaymentCardAction.OnCardNumberTextChanged) {
            collector.emit(value)
        }
    }
}
