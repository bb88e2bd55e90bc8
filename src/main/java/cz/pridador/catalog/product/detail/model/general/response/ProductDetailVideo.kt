/*
 * Serializable video entry with one required string field, ythash.
 */
package cz.pridador.catalog.product.detail.model.general.response

import kotlinx.serialization.Serializable

@Serializable
data class ProductDetailVideo(
    val ythash: String
)
