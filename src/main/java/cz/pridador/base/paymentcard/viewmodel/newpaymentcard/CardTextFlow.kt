/*
 * Flow adapter that maps upstream action-and-state pairs into card-number validation requests by
 * wrapping the downstream collector in a CardTextCollector. Nothing runs until collect is called,
 * and each collect call starts a fresh collection of upstream.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.usecase.ValidateCardFieldsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CardTextFlow(
    private val upstream: Flow<Pair<PaymentCardAction, NewPaymentCardViewState>>,
) : Flow<ValidateCardFieldsUseCase.ValidationAction.ValidateCardNumber> {
    override suspend fun collect(
        collector: FlowCollector<ValidateCardFieldsUseCase.ValidationAction.ValidateCardNumber>,
    ) {
        upstream.collect(CardTextCollector(collector))
    }
}
