/*
 * Describes one product pack for kotlinx.serialization; only oid and name are non-nullable, while
 * prices (kept as strings), availability, rating, discount and start and end times may be null.
 */
package cz.pridador.catalog.product.list.model.product.response

import kotlinx.serialization.Serializable

@Serializable
data class ProductPack(
    val oid: Int,
    val name: String,
    val img: String?,
    val price: String?,
    val compare_price: String?,
    val avail: String?,
    val avail_color: String?,
    val rating: Float?,
    val discount: String?,
    val start_time: Long?,
    val end_time: Long?,
)
