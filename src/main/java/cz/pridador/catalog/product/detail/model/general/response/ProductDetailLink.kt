/*
 * Serializable link record whose id, name and url are all required when decoding.
 */
package cz.pridador.catalog.product.detail.model.general.response

import kotlinx.serialization.Serializable

@Serializable
data class ProductDetailLink(
    val id: Int,
    val name: String,
    val url: String
)
