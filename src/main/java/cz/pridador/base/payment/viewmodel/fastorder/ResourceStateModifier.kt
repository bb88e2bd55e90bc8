/*
 * State reducer that turns any FastOrderViewState into a closing error outcome. It clears both the
 * order and payment progress flags, sets closeFlow, and wraps the resource in a new Event for the
 * error dialog.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class ResourceStateModifier(
    private val resource: StringResource,
) : (FastOrderViewState) -> FastOrderViewState {
    override fun invoke(state: FastOrderViewState): FastOrderViewState =
        state.copy(
            isOrderInProgress = false,
            dialogErrorResource = Event(resource),
            isPaymentInProgress = false,
            closeFlow = true,
        )
}
