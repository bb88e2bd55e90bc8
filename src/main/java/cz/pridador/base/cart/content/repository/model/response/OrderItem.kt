/*
 * Holds one decoded order entry as a plain class, so instances compare by identity and have no
 * copy; only type cannot be null.
 */
package cz.pridador.base.cart.content.repository.model.response

import kotlinx.serialization.Serializable

@Serializable
class OrderItem(
    val parentId: String?,
    val code: String?,
    val name: String?,
    val price: String?,
    val priceVat: String?,
    val type: Int,
    val imgUrl: String?,
    val commodityId: String?
)
