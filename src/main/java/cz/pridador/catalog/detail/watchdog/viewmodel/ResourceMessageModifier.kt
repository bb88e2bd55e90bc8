/*
 * State reducer that replaces confirmationState with an Error placeholder titled by the given
 * string; the toast and all other fields stay as they were.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel

import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.widget.state.PlaceHolderState

internal class ResourceMessageModifier(
    private val resource: StringResource,
) : (WatchdogViewState) -> WatchdogViewState {

    override fun invoke(state: WatchdogViewState): WatchdogViewState =
        state.copy(
            confirmationState = PlaceHolderState.Error(
                title = resource
            )
        )
}
