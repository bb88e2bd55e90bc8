/*
 * Carries watchdog settings for one commodity; email and price may be absent.
 */
package cz.pridador.catalog.detail.watchdog.model.data

data class SetWatchdog(

    val commodityId: Int,
    val email: String?,
    val price: Float?,
    val watchInStock: Boolean,
)
