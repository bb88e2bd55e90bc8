/*
 * Bundles a WatchdogProduct, a watchdog Type and an in-stock flag that defaults to false into one
 * kotlinx-serializable object.
 */
package cz.pridador.base.api.detail.watchdog.navigation.model

import kotlinx.serialization.Serializable

@Serializable
data class WatchdogParams(
    val watchdogProduct: WatchdogProduct,
    val type: Type,
    val enableWatchInStock: Boolean = false
) {
    enum class Type {
        WATCH_DOG_TYPE_FULL,
        WATCH_DOG_TYPE_EMAIL_ONLY
    }

    companion object {
        const val TAG = "WatchdogParams"
    }
}
