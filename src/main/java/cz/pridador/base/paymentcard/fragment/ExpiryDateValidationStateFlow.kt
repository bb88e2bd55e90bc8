/*
 * Converts a flow of payment card forms into a flow of expiry date validation states by collecting
 * upstream through ExpiryDateValidationStateCollector.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState.PaymentCardForm
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExpiryDateValidationStateFlow(
    private val flow: Flow<@JvmSuppressWildcards PaymentCardForm>
) : Flow<@JvmSuppressWildcards Int> {
    /**
     * Every collect call runs a separate upstream collection, preserving order with one state per
     * form.
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(
            ExpiryDateValidationStateCollector(
                collector
            )
        )
    }
}
