/*
 * Maps each new-payment-card view state from the upstream flow to its card logo resource id,
 * emitting one id per state with no filtering.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CardLogoResFlow(private val upstream: Flow<NewPaymentCardViewState>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(CardLogoResFlowCollector(collector))
    }
}
