/*
 * Replaces only the content state with an error result, leaving every other view state field as it
 * was.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel

import cz.pridador.base.utils.mvi.DataResult

internal object EmptyStateModifier : (WatchdogViewState) -> WatchdogViewState {
    override fun invoke(state: WatchdogViewState) = state.copy(contentState = DataResult.Error())
}
