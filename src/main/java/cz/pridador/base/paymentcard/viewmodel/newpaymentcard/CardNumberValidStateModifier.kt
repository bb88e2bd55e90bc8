/*
 * Reducer that shows the card issuer image only when the card number validation state equals 1.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

internal object CardNumberValidStateModifier :
    (NewPaymentCardViewState) -> NewPaymentCardViewState {

    override fun invoke(state: NewPaymentCardViewState): NewPaymentCardViewState {
        return state.copy(
            isCardIssuerImageVisible = state.cardState.cardNumberValidationState == 1
        )
    }
}
