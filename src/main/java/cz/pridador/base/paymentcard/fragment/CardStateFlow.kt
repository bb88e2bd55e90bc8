/*
 * Extracts the card state of each view state, giving a flow of payment card forms whose type
 * matches what CardNumberFlow takes as its upstream.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CardStateFlow(private val upstream: Flow<NewPaymentCardViewState>
) : Flow<NewPaymentCardViewState.PaymentCardForm> {
    override suspend fun collect(collector: FlowCollector<NewPaymentCardViewState.PaymentCardForm>) {
        upstream.collect(CardStateFlowCollector(collector))
    }
}
