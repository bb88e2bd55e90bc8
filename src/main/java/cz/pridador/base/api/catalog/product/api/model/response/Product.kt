/*
 * Holds one catalog product decoded from JSON, with prices kept as strings beside a numeric
 * priceNoCurrency and a nested PriceInfo.
 */
package cz.pridador.base.api.catalog.product.api.model.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
public data class Product(
    public val id: Int,
    public val name: String,
    @JsonNames("imgUrl", "img")
    public val imgUrl: String?,
    public val price: String?,
    public val priceInfo: PriceInfo,
    @JsonNames("cPrice", "cprice")
    public val cPrice: String?,
    @JsonNames("availability", "avail")
    public val availability: String?,
    public val avail_postfix: String?,
    @JsonNames("availabilityColor", "avail_color")
    public val availabilityColor: String?,
    @JsonNames("ratingStars", "rating")
    public val ratingStars: Float,
    public val discount: String?,
    public val can_buy: Boolean?,
    public val code: String?,
    public val priceNoCurrency: Double?
)
