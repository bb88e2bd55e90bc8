/*
 * Casts each incoming value to a payment card form and forwards its card number, suspending until
 * the wrapped collector's emit returns.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState
import kotlinx.coroutines.flow.FlowCollector

class CardNumberFlowCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as NewPaymentCardViewState.PaymentCardForm).cardNumber)
    }
}
