/*
 * Flow adapter that maps upstream action-and-state pairs into expiry-date validation requests by
 * wrapping the downstream collector in a SecondTextCollector. Each collect call starts a fresh
 * upstream collection.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.usecase.ValidateCardFieldsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SecondTextFlow(
    private val upstream: Flow<Pair<PaymentCardAction, NewPaymentCardViewState>>,
) : Flow<ValidateCardFieldsUseCase.ValidationAction.ValidateExpiryDate> {
    override suspend fun collect(
        collector: FlowCollector<ValidateCardFieldsUseCase.ValidationAction.ValidateExpiryDate>,
    ) {
        upstream.collect(SecondTextCollector(collector))
    }
}
