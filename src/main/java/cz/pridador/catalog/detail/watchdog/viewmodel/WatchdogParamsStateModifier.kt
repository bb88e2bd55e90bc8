/*
 * Writes a (params, size) pair into the view state: the params themselves, their product and
 * watch-in-stock flag, and the integer as the price selector size in dp.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel

import cz.pridador.base.api.detail.watchdog.navigation.model.WatchdogParams

internal class WatchdogParamsStateModifier(private val params: Pair<WatchdogParams, Int>) :
    (WatchdogViewState) -> WatchdogViewState {
    override fun invoke(state: WatchdogViewState): WatchdogViewState {
        // The product and flag are read from the same params, so after this step they always match
        // watchdogParams.
        return state.copy(
            watchdogParams = params.first,
            priceSelectorSizeDp = params.second,
            watchdogProduct = params.first.watchdogProduct,
            enableWatchInStock = params.first.enableWatchInStock,
        )
    }
}
