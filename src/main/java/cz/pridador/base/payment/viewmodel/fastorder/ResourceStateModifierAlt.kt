/*
 * State reducer that clears isLoading and sets dialogErrorResource to a new Event holding the
 * resource. Every other field, closeFlow included, keeps its copied value.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class ResourceStateModifierAlt(
    private val resource: StringResource,
) : (FastOrderViewState) -> FastOrderViewState {
    override fun invoke(state: FastOrderViewState): FastOrderViewState =
        state.copy(isLoading = false, dialogErrorResource = Event(resource))
}
