/*
 * Derives a flow of card number titles from a flow of payment card forms by routing the upstream
 * through CardNumberTitleCollector whenever it is collected.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState.PaymentCardForm
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CardNumberTitleFlow(
    private val flow: Flow<@JvmSuppressWildcards PaymentCardForm>
) : Flow<@JvmSuppressWildcards StringResource> {
    /**
     * Each call starts its own collection of the upstream flow and suspends until that collection
     * ends; cancellation or errors propagate unchanged.
     */
    override suspend fun collect(collector: FlowCollector<StringResource>) {
        flow.collect(
            CardNumberTitleCollector(
                collector
            )
        )
    }
}
