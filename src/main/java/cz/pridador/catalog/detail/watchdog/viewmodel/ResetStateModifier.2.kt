/*
 * State reducer that puts confirmationState into a fresh Progress placeholder, copying every other
 * field unchanged.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel

import cz.pridador.base.widget.state.PlaceHolderState

internal object ResetStateModifier : (WatchdogViewState) -> WatchdogViewState {
    override fun invoke(state: WatchdogViewState): WatchdogViewState =
        state.copy(
            confirmationState = PlaceHolderState.Progress()
        )
}
