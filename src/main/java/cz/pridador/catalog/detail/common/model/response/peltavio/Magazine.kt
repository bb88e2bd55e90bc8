/*
 * Serializable magazine record whose snake_case property names are also its JSON keys.
 */
package cz.pridador.catalog.detail.common.model.response.peltavio

import kotlinx.serialization.Serializable

@Serializable
data class Magazine(
    val id: Int,
    val name: String,
    val image_url: String,
    val price_default: String
)
