/*
 * Serializable request model for a watchdog, with price as Double and a stock-tracking flag.
 */
package cz.pridador.catalog.detail.watchdog.model.request

import kotlinx.serialization.Serializable

@Serializable
data class SetWatchdog(
    val commodityId: Int,
    val email: String?,
    val isTrackingStock: Boolean,
    val price: Double?,
)
