/*
 * Holds one related item decoded with kotlinx.serialization; price comes both as optional text and
 * as the required numeric priceNoCurrency, and only id, name and priceNoCurrency cannot be null.
 */
package cz.pridador.base.cart.content.repository.model.response

import kotlinx.serialization.Serializable

@Serializable
data class CartRelated(
    val id: Int,
    val code: String?,
    val img: String?,
    val name: String,
    val price: String?,
    val rating: Double?,
    val categoryName: String?,
    val priceNoCurrency: Float,
    val discount: String?,
    val avail: String?,
    val cprice: String?
)
