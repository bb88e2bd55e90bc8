/*
 * Pairs price selector settings with an optional email for initial watchdog data.
 */
package cz.pridador.catalog.detail.watchdog.model.data

data class WatchdogInitData(
    val priceSelectorData: PriceSelectorData,
    val email: String?
)
