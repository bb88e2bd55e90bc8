/*
 * State reducer that shows the given string as a one-shot toast event and returns
 * confirmationState to Idle in the same copy; other fields carry over.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.widget.state.PlaceHolderState

internal class ResourceErrorModifier(
    private val resource: StringResource,
) : (WatchdogViewState) -> WatchdogViewState {

    override fun invoke(state: WatchdogViewState): WatchdogViewState =
        state.copy(
            toastMsg = Event(resource),
            confirmationState = PlaceHolderState.Idle,
        )
}
