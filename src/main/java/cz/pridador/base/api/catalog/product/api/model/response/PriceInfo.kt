/*
 * Serializable response model with nine nullable fields, all kept as strings, so nothing here
 * parses or rounds numbers.
 */
package cz.pridador.base.api.catalog.product.api.model.response

import kotlinx.serialization.Serializable

/**
 * As a plain class rather than a data class, instances compare by reference.
 */
@Serializable
class PriceInfo(
    val priceWithoutVat: String?,
    val priceWithVat: String?,
    val comparePrice: String?,
    val discountRate: String?,
    val pricePrefix: String?,
    val pricePostfix: String?,
    val discountReason: String?,
    val priceBarUrl: String?,
    val gaPriceWithoutVat: String?,
)
