/*
 * Serializable data class carrying a product id, screen title, list of info lines, an optional
 * image URL and a required terms URL, plus a constant string tag.
 */
package cz.pridador.base.api.detail.misc.navigation.model

import kotlinx.serialization.Serializable

@Serializable
data class AlzaNeoParams(
    val productId: Int,
    val screenTitle: String,
    val screenInfoItems: List<String>,
    val imgUrl: String?,
    val termsUrl: String,
) {
    companion object {
        const val TAG = "AlzaNeoParams"
    }
}
