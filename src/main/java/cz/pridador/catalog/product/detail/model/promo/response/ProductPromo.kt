/*
 * Serializable promo entry with id, name, count and enabled flag; img and price fall back to null
 * when the input omits them.
 */
package cz.pridador.catalog.product.detail.model.promo.response

import kotlinx.serialization.Serializable

@Serializable
data class ProductPromo(
    val id: Int,
    val name: String,
    val img: String? = null,
    val count: Int,
    val price: String? = null,
    val is_enabled: Boolean,
)
