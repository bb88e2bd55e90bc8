/*
 * Holds a serializable product model and builds it either from loose fields or from a
 * response-layer product. The field-based constructor turns a discount string into a discount
 * sticker and defaults price info to an all-null PriceInfo. The response-based constructor feeds
 * that one, converting price info through PriceInfo's own constructor.
 */
package cz.pridador.base.api.catalog.product.api.model.data

import kotlinx.serialization.Serializable
import app.sticker.Sticker

/**
 * Stickers have no default here, so callers without a sticker list go through a secondary
 * constructor; canBuy defaults to true and ratingStars to 0.
 */
@Serializable
data class Product(
    val id: Int,
    val name: String,
    val imgUrl: String? = null,
    val priceInfo: PriceInfo,
    val price: String? = null,
    val cPrice: String? = null,
    val availability: String? = null,
    val availabilityPostfix: String? = null,
    val availabilityColor: String? = null,
    val ratingStars: Float = 0F,
    val canBuy: Boolean? = true,
    val code: String? = null,
    val priceNoCurrency: Double? = null,
    val stickers: List<Sticker>,
    val showCrossSell: Boolean? = null,
) {

    /**
     * A discount of "10%" yields one Discount sticker, while null or "" yields an empty sticker
     * list.
     */
    @Suppress("LongParameterList")
    constructor(
        id: Int,
        name: String,
        imgUrl: String? = null,
        price: String? = null,
        cPrice: String? = null,
        availability: String? = null,
        availabilityPostfix: String? = null,
        availabilityColor: String? = null,
        ratingStars: Float = 0F,
        discount: String? = null,
        canBuy: Boolean? = true,
        code: String? = null,
        priceNoCurrency: Double? = null,
        showCrossSell: Boolean? = null,
        priceInfo: PriceInfo = PriceInfo(null, null, null, null, null, null, null, null, null)
    ) : this(
        id,
        name,
        imgUrl,
        priceInfo,
        price,
        cPrice,
        availability,
        availabilityPostfix,
        availabilityColor,
        ratingStars,
        canBuy,
        code,
        priceNoCurrency,
        listOfNotNull(
            discount?.takeIf { it.isNotEmpty() }?.let { Sticker.TextSticker.Discount(text = it) }
        ),
        showCrossSell
    )

    /**
     * showCrossSell is not passed, so it stays null; avail_postfix and can_buy map to
     * availabilityPostfix and canBuy.
     */
    @Suppress("LongParameterList")
    constructor(product: cz.pridador.base.api.catalog.product.api.model.response.Product) : this(
        product.id,
        product.name,
        product.imgUrl,
        product.price,
        product.cPrice,
        product.availability,
        product.avail_postfix,
        product.availabilityColor,
        product.ratingStars,
        product.discount,
        product.can_buy,
        product.code,
        product.priceNoCurrency,
        priceInfo = PriceInfo(product.priceInfo)
    )
}
