/*
 * Maps each payment card form from the upstream flow to its card number string, emitting one
 * string per form in order, without dropping repeats.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CardNumberFlow(private val upstream: Flow<NewPaymentCardViewState.PaymentCardForm>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(CardNumberFlowCollector(collector))
    }
}
