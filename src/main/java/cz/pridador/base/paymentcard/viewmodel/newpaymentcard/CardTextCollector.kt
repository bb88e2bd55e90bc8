/*
 * Turns each action-and-state pair into a card-number validation request. The request pairs the
 * state's current cardState with the typed text and goes to the wrapped collector.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.usecase.ValidateCardFieldsUseCase
import kotlinx.coroutines.flow.FlowCollector

internal class CardTextCollector(
    private val collector: FlowCollector<ValidateCardFieldsUseCase.ValidationAction.ValidateCardNumber>,
) : FlowCollector<Pair<PaymentCardAction, NewPaymentCardViewState>> {
    override suspend fun emit(value: Pair<PaymentCardAction, NewPaymentCardViewState>) {
        // The cast requires an OnCardNumberTextChanged action. Any other action throws
        // ClassCastException, so upstream must filter first.
        collector.emit(
            ValidateCardFieldsUseCase.ValidationAction.ValidateCardNumber(
            value.second.cardState,
            (value.first as PaymentCardAction.OnCardNumberTextChanged).text
        )
        )
    }
}
