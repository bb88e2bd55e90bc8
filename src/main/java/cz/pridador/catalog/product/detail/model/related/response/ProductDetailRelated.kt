/*
 * Serializable record of one item; image_url, price_default (a string, not a number) and rating
 * may be null.
 */
package cz.pridador.catalog.product.detail.model.related.response

import kotlinx.serialization.Serializable

@Serializable
data class ProductDetailRelated(
    val id: Int,
    val name: String,
    val commoditytype: String,
    val image_url: String?,
    val price_default: String?,
    val rating: Float?
)
