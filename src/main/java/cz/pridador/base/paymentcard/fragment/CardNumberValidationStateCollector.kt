/*
 * Extracts the integer card number validation state from each incoming payment card form and
 * passes it on to the wrapped collector.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState.PaymentCardForm
import kotlinx.coroutines.flow.FlowCollector

class CardNumberValidationStateCollector(private val collector: FlowCollector<Int>) :
    FlowCollector<PaymentCardForm> {
    /**
     * Emits once per form, so repeated identical states reach downstream repeatedly.
     */
    override suspend fun emit(value: PaymentCardForm) {
        collector.emit(value.cardNumberValidationState)
    }
}
