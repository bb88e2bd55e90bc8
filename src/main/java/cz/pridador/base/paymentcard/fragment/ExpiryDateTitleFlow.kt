/*
 * Derives a flow of expiry date titles from a flow of payment card forms by routing upstream
 * values through ExpiryDateTitleCollector when collected.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState.PaymentCardForm
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExpiryDateTitleFlow(
    private val flow: Flow<@JvmSuppressWildcards PaymentCardForm>
) : Flow<@JvmSuppressWildcards StringResource> {
    /**
     * Each call starts its own upstream collection; the JVM wildcard suppression keeps the generic
     * signatures exact for Java callers.
     */
    override suspend fun collect(collector: FlowCollector<StringResource>) {
        flow.collect(
            ExpiryDateTitleCollector(
                collector
            )
        )
    }
}
