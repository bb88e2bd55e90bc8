/*
 * Turns a flow of payment card forms into a flow of card number validation states by collecting
 * upstream through CardNumberValidationStateCollector.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState.PaymentCardForm
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CardNumberValidationStateFlow(
    private val flow: Flow<@JvmSuppressWildcards PaymentCardForm>
) : Flow<@JvmSuppressWildcards Int> {
    /**
     * Every collect call runs a separate upstream collection, and emissions keep the upstream
     * order one for one.
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(
            CardNumberValidationStateCollector(
                collector
            )
        )
    }
}
