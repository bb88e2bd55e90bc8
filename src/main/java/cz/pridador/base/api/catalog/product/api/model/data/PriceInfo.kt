/*
 * Holds a product's price strings as an app-side model that kotlinx.serialization can serialize,
 * built field by field from the response-layer PriceInfo. Only priceWithVat has no default, so
 * every caller must pass it; the other fields default to null.
 */
package cz.pridador.base.api.catalog.product.api.model.data

import kotlinx.serialization.Serializable

@Serializable
data class PriceInfo(
    val priceWithoutVat: String? = null,
    val priceWithVat: String?,
    val comparePrice: String? = null,
    val discountRate: String? = null,
    val pricePrefix: String? = null,
    val pricePostfix: String? = null,
    val discountReason: String? = null,
    val priceBarUrl: String? = null,
    val gaPriceWithoutVat: String? = null
) {

    /**
     * Copies each field unchanged from the response model field of the same name, so values stay
     * strings and nulls pass straight through.
     */
    constructor(response: cz.pridador.base.api.catalog.product.api.model.response.PriceInfo) : this(
        priceWithoutVat = response.priceWithoutVat,
        priceWithVat = response.priceWithVat,
        comparePrice = response.comparePrice,
        discountRate = response.discountRate,
        pricePrefix = response.pricePrefix,
        pricePostfix = response.pricePostfix,
        discountReason = response.discountReason,
        priceBarUrl = response.priceBarUrl,
        gaPriceWithoutVat = response.gaPriceWithoutVat
    )
}
