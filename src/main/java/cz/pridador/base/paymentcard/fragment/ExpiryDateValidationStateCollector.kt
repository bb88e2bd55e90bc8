/*
 * Extracts the integer expiry date validation state from each payment card form and emits it to
 * the wrapped collector.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState.PaymentCardForm
import kotlinx.coroutines.flow.FlowCollector

class ExpiryDateValidationStateCollector(private val collector: FlowCollector<Int>) :
    FlowCollector<PaymentCardForm> {
    /**
     * Emits once per form, so identical consecutive states are repeated downstream.
     */
    override suspend fun emit(value: PaymentCardForm) {
        collector.emit(value.expiryDateValidationState)
    }
}
