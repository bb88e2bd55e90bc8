/*
 * Exposes the security code text as its own flow by collecting the upstream form flow through
 * SecurityCodeCollector each time it is collected.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState.PaymentCardForm
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SecurityCodeFlow(
    private val flow: Flow<@JvmSuppressWildcards PaymentCardForm>
) : Flow<@JvmSuppressWildcards String> {
    /**
     * Suspends until the upstream completes; each form produces exactly one code string, in
     * upstream order.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(
            SecurityCodeCollector(
                collector
            )
        )
    }
}
