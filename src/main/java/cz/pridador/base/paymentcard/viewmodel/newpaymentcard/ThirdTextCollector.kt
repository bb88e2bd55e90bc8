/*
 * Turns each action-and-state pair into a security-code validation request. The request pairs the
 * state's current cardState with the typed text and goes to the wrapped collector.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.usecase.ValidateCardFieldsUseCase
import kotlinx.coroutines.flow.FlowCollector

internal class ThirdTextCollector(
    private val collector: FlowCollector<ValidateCardFieldsUseCase.ValidationAction.ValidateSecurityCode>,
) : FlowCollector<Pair<PaymentCardAction, NewPaymentCardViewState>> {
    override suspend fun emit(value: Pair<PaymentCardAction, NewPaymentCardViewState>) {
        // The cast requires an OnSecurityChanged action. Any other action throws
        // ClassCastException, so upstream must filter first.
        collector.emit(
            ValidateCardFieldsUseCase.ValidationAction.ValidateSecurityCode(
            value.second.cardState,
            (value.first as PaymentCardAction.OnSecurityChanged).text
        )
        )
    }
}
