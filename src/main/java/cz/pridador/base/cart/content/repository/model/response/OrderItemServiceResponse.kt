/*
 * Holds one order item decoded by kotlinx.serialization, where every property has a default so
 * absent keys become null, zero or false.
 */
package cz.pridador.base.cart.content.repository.model.response

import kotlinx.serialization.Serializable

/**
 * Property names are used verbatim as JSON keys, so their mixed casing must match the payload
 * exactly.
 */
@Serializable
data class OrderItemServiceResponse(
    val code: String? = null,
    val gaPrice: Float = 0f,
    val AccessoryId: Int = 0,
    val orderitemid: Int? = 0,
    val Name: String? = null,
    val Price: String? = null,
    val GroupName: String? = null,
    val ShortMobileName: String? = null,
    val GroupArticleUrl: String? = null,
    val Checked: Boolean = false,
    val Count: Float = 0f,
    val PricePerItem: String? = null
)
