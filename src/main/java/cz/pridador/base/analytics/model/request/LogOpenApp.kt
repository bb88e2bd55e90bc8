/*
 * Serializable request body reporting an app open with URL, country and platform.
 */
package cz.pridador.base.analytics.model.request

import kotlinx.serialization.Serializable

@Serializable
data class LogOpenApp(
    val url: String,
    val country: String,
    val platform: Int,
)
