/*
 * Builds a state update that shows the given text as a one-shot info message and hides the
 * progress dialog.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

class MessageStateModifier(
    private val text: StringResource,
) : (NewPaymentCardViewState) -> NewPaymentCardViewState {

    override fun invoke(state: NewPaymentCardViewState) = state.copy(
        infoText = Event(text),
        progressDialogVisible = false,
    )
}
