/*
 * Lists the user actions the watchdog view model receives as MVI intents: view setup, toggles for
 * stock and price watching, price choice by text or index, email edits, submit, dismiss and retry.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel

import cz.pridador.base.api.detail.watchdog.navigation.model.WatchdogParams
import cz.pridador.base.utils.mvi.MviIntent

sealed class WatchdogEvent : MviIntent {
    data class OnViewInitialized(
        val watchdogParams: WatchdogParams,
        val priceSelectorSizeDp: Int,
    ) : WatchdogEvent()

    data class OnWatchInStockChanged(
        val watchInStock: Boolean,
    ) : WatchdogEvent()

    data class OnPriceEnabledChanged(
        val watchPrice: Boolean,
    ) : WatchdogEvent()

    data class OnPriceSelectedByString(
        val price: String,
    ) : WatchdogEvent()

    data class OnPriceSelectedByIndex(
        val index: Int,
        val priceSelectorTouched: Boolean,
    ) : WatchdogEvent()

    data class OnEmailChanged(
        val email: String,
    ) : WatchdogEvent()

    /**
     * Actions without arguments are singleton objects, so every use is the same instance.
     */
    object OnSubmitClicked : WatchdogEvent()

    object OnDismissed : WatchdogEvent()

    object OnRetryClicked : WatchdogEvent()
}
