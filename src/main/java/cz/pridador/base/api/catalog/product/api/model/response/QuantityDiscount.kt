/*
 * Serializable data class pairing a starting quantity with a percent discount and a discount
 * price, all as floats.
 */
package cz.pridador.base.api.catalog.product.api.model.response

import kotlinx.serialization.Serializable

@Serializable
data class QuantityDiscount(
    val quantityFrom: Float,
    val percentDiscount: Float,
    val discountPrice: Float
)
