/*
 * Serializable titled group holding the listed products in order.
 */
package cz.pridador.catalog.product.list.model.product.response

import kotlinx.serialization.Serializable

@Serializable
data class PriceKillerProducts(
    val title: String,
    val items: List<PriceKillerProduct>,
)
