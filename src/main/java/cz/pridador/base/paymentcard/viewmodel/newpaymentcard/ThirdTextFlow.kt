/*
 * Flow adapter that maps upstream action-and-state pairs into security-code validation requests by
 * wrapping the downstream collector in a ThirdTextCollector. Each collect call starts a fresh
 * upstream collection.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.usecase.ValidateCardFieldsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ThirdTextFlow(
    private val upstream: Flow<Pair<PaymentCardAction, NewPaymentCardViewState>>,
) : Flow<ValidateCardFieldsUseCase.ValidationAction.ValidateSecurityCode> {
    override suspend fun collect(
        collector: FlowCollector<ValidateCardFieldsUseCase.ValidationAction.ValidateSecurityCode>,
    ) {
        upstream.collect(ThirdTextCollector(collector))
    }
}
