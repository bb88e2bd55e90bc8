/*
 * Serializable product summary in which the image URL and price may be omitted and then default to
 * null.
 */
package cz.pridador.base.api.detail.watchdog.navigation.model

import kotlinx.serialization.Serializable

@Serializable
data class WatchdogProduct(
    val id: Int,
    val name: String,
    val imgUrl: String? = null,
    val price: Float? = null
)
