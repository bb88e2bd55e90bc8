/*
 * Passes the security code string of each incoming payment card form to the wrapped collector and
 * ignores other fields.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState.PaymentCardForm
import kotlinx.coroutines.flow.FlowCollector

class SecurityCodeCollector(private val collector: FlowCollector<String>) :
    FlowCollector<PaymentCardForm> {
    /**
     * An empty code string is forwarded unchanged.
     */
    override suspend fun emit(value: PaymentCardForm) {
        collector.emit(value.securityCode)
    }
}
