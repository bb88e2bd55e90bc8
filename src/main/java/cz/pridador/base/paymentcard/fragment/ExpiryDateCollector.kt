/*
 * Passes the expiry date string of each incoming payment card form to the wrapped collector and
 * ignores the rest of the form.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState.PaymentCardForm
import kotlinx.coroutines.flow.FlowCollector

class ExpiryDateCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<PaymentCardForm> {
    /**
     * An empty date string is forwarded as is.
     */
    override suspend fun emit(value: PaymentCardForm) {
        collector.emit(value.expiryDate)
    }
}
