/*
 * Sets the content state back to loading, leaving every other view state field unchanged.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel

import cz.pridador.base.utils.mvi.DataResult

internal object ResetStateModifier : (WatchdogViewState) -> WatchdogViewState {
    override fun invoke(state: WatchdogViewState) = state.copy(contentState = DataResult.Loading)
}
