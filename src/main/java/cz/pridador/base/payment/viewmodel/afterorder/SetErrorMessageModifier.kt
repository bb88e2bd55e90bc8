/*
 * State transformer for a failed card estimate. It stops the loading indicator and stores the
 * error as a message.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import cz.pridador.base.api.mvi.api.ResourceState
import cz.pridador.base.paymentcard.common.model.data.CardInfoHolder
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.mvi.Event

internal class SetErrorMessageModifier(
    private val resource: ResourceState.Error<CardInfoHolder>
) : (AfterOrderPaymentViewState) -> AfterOrderPaymentViewState {

    override fun invoke(state: AfterOrderPaymentViewState): AfterOrderPaymentViewState {
        // The text comes from `getMessageWithFallback` applied to the resource's throwable.
        // Wrapping it in `Event` gives each failure a new value in the state, even when the text
        // matches an earlier one.
        return state.copy(
            loading = false,
            errorMessage = Event(getMessageWithFallback(throwable = resource.throwable))
        )
    }
}
