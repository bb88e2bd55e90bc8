/*
 * State reducer that sets confirmationState to Success carrying the given string, which may be
 * null; every other field is copied unchanged.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel

import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.widget.state.PlaceHolderState

internal class ResourceStateModifier(
    private val resource: StringResource?,
) : (WatchdogViewState) -> WatchdogViewState {

    override fun invoke(state: WatchdogViewState): WatchdogViewState =
        state.copy(
            confirmationState = PlaceHolderState.Success(resource)
        )
}
