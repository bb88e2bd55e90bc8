/*
 * Reducer that wraps the given message, which may be null, in a new Event, so each call hands the
 * view a fresh error.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class ErrorMessageStateModifier(
    private val message: StringResource?
) : (NewPaymentCardViewState) -> NewPaymentCardViewState {

    override fun invoke(state: NewPaymentCardViewState): NewPaymentCardViewState {
        return state.copy(errorMessage = Event(message))
    }
}
