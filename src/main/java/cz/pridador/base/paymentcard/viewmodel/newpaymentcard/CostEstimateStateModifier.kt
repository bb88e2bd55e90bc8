/*
 * Reducer that applies a cost estimate result and an optional issuer error to the view state. It
 * stores both, retitles both buttons with the amount, and disables the buttons while an error is
 * present.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import cz.pridador.base.paymentcard.common.model.data.CostEstimate
import cz.pridador.base.paymentcard.common.model.data.FreeDeliveryForIssuerError
import cz.pridador.base.utils.resource.StringResource

internal class CostEstimateStateModifier(
    private val estimate: CostEstimate?,
    private val error: FreeDeliveryForIssuerError?
) : (NewPaymentCardViewState) -> NewPaymentCardViewState {

    override fun invoke(state: NewPaymentCardViewState): NewPaymentCardViewState {
        // The title uses the new estimate's finalAmount, else the previous estimate's
        // originalAmount, else the current title. For example, a null estimate with a prior
        // originalAmount shows that amount.
        val primaryButtonTitle = (estimate?.finalAmount ?: state.costEstimate?.originalAmount)
            ?.let { StringResource.fromString(it) }
            ?: state.primaryButtonInfo.title
        // This title is derived the same way, but falls back to the secondary button's own title.
        val secondaryButtonTitle = (estimate?.finalAmount ?: state.costEstimate?.originalAmount)
            ?.let { StringResource.fromString(it) }
            ?: state.secondaryButtonInfo.title

        // The secondary check reads the title from before this update, so an untitled button stays
        // disabled even if an amount just arrived. A null argument clears the stored estimate or
        // error.
        return state.copy(
            cardState = state.cardState.copy(
                // An issuer error forces the card number validation state to 2.
                cardNumberValidationState = if (error != null) 2
                    else state.cardState.cardNumberValidationState,
            ),
            primaryButtonInfo = state.primaryButtonInfo.copy(
                title = primaryButtonTitle,
                enabled = error == null,
            ),
            secondaryButtonInfo = state.secondaryButtonInfo.copy(
                title = secondaryButtonTitle,
                enabled = error == null && state.secondaryButtonInfo.title != null,
            ),
            costEstimate = estimate,
            freeDeliveryError = error
        )
    }
}
