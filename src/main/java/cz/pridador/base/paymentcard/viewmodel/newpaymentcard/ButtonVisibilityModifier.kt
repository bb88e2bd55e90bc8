package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

/**
 * Sets [visible] on the primary button and its negation on the secondary button.
 *
 * @param visible true = primary button, false = secondary button.
 */
internal class ButtonVisibilityModifier(
    private val visible: Boolean,
) : (NewPaymentCardViewState) -> NewPaymentCardViewState {
    /**
     * buttonsVisible is always cleared here, while the show-resource and OK-navigation modifiers
     * set it back to true.
     */
    override fun invoke(state: NewPaymentCardViewState) = state.copy(
        buttonsVisible = false,
        primaryButtonInfo = state.primaryButtonInfo.copy(visible = visible),
        secondaryButtonInfo = state.secondaryButtonInfo.copy(visible = !visible),
    )
}
