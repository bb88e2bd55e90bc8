/*
 * Turns each action-and-state pair into an expiry-date validation request. The request pairs the
 * state's current cardState with the typed text and goes to the wrapped collector.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.usecase.ValidateCardFieldsUseCase
import kotlinx.coroutines.flow.FlowCollector

internal class SecondTextCollector(
    private val collector: FlowCollector<ValidateCardFieldsUseCase.ValidationAction.ValidateExpiryDate>,
) : FlowCollector<Pair<PaymentCardAction, NewPaymentCardViewState>> {
    override suspend fun emit(value: Pair<PaymentCardAction, NewPaymentCardViewState>) {
        // The cast requires an OnExpirationTextChanged action. Any other action throws
        // ClassCastException, so upstream must filter first.
        collector.emit(
            ValidateCardFieldsUseCase.ValidationAction.ValidateExpiryDate(
            value.second.cardState,
            (value.first as PaymentCardAction.OnExpirationTextChanged).text
        )
        )
    }
}
