/*
 * Exposes the expiry date text as its own flow by collecting the upstream form flow through
 * ExpiryDateCollector on each collection.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState.PaymentCardForm
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExpiryDateFlow(
    private val flow: Flow<@JvmSuppressWildcards PaymentCardForm>
) : Flow<@JvmSuppressWildcards String> {
    /**
     * Suspends until the upstream completes; each form yields exactly one date string, in order.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(
            ExpiryDateCollector(
                collector
            )
        )
    }
}
