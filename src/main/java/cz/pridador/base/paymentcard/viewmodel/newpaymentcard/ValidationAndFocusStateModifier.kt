/*
 * Reducer that updates the card form through transform and sets both buttons' enabled flag from
 * the three new validation states. It can also request a focus move.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import cz.pridador.base.utils.mvi.Event

internal class ValidationAndFocusStateModifier(
    private val transform: (NewPaymentCardViewState.PaymentCardForm) -> NewPaymentCardViewState.PaymentCardForm,
    private val validate: (Int, Int, Int) -> Boolean,
    private val focusNext: Boolean
) : (NewPaymentCardViewState) -> NewPaymentCardViewState {

    override fun invoke(state: NewPaymentCardViewState): NewPaymentCardViewState {
        val cardState = transform(state.cardState)
        // Validation reads the transformed form rather than the old one, so the current edit
        // counts at once.
        val isValid = validate(
            cardState.cardNumberValidationState,
            cardState.expiryDateValidationState,
            cardState.securityCodeValidationState
        )
        // A new focus Event is created only when requested; otherwise the existing event is kept.
        return state.copy(
            cardState = cardState,
            primaryButtonInfo = state.primaryButtonInfo.copy(enabled = isValid),
            secondaryButtonInfo = state.secondaryButtonInfo.copy(enabled = isValid),
            focusNext = if (focusNext) Event(Unit) else state.focusNext
        )
    }
}
