/*
 * Puts the given string resource into showResource wrapped in an Event, sets buttonsVisible to
 * true and hides both buttons; for the same resource its result equals
 * ShowResourceErrorModifier's.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class ShowResourceStateModifier(private val resource: StringResource) : (NewPaymentCardViewState) -> NewPaymentCardViewState {
    override fun invoke(state: NewPaymentCardViewState) = state.copy(
        showResource = Event(resource),
        buttonsVisible = true,
        primaryButtonInfo = state.primaryButtonInfo.copy(visible = false),
        secondaryButtonInfo = state.secondaryButtonInfo.copy(visible = false),
    )
}
