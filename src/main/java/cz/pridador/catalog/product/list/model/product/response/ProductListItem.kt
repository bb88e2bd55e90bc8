/*
 * Holds one product entry of a product list response, decoded with kotlinx.serialization; it has
 * no logic, and other types such as PriceInfo, GiftAdvisor and AppAction supply the nested parts.
 */
package cz.pridador.catalog.product.list.model.product.response

import cz.pridador.base.api.catalog.product.api.model.response.GiftAdvisor
import cz.pridador.base.api.catalog.product.api.model.response.PriceInfo
import cz.pridador.base.api.catalog.product.api.model.response.StickerIcon
import cz.pridador.base.api.detail.misc.navigation.model.response.ProductCashbackDialog
import cz.pridador.base.utils.action.model.response.AppAction
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class ProductListItem(
    val self: AppAction,
    val id: Int,
    val name: String,
    @JsonNames("imgUrl", "img") val imgUrl: String?,
    val price: String?,
    val priceInfo: PriceInfo,
    @JsonNames("cPrice", "cprice") val cPrice: String?,
    @JsonNames("availability", "avail") val availability: String?,
    val avail_postfix: String?,
    @JsonNames("availabilityColor", "avail_color") val availabilityColor: String?,
    @JsonNames("ratingStars", "rating") val ratingStars: Float,
    val discount: String?,
    val can_buy: Boolean?,
    val start_time: Long?,
    val end_time: Long?,
    val type: Int?,
    val spec: String?,
    val giftAdvisor: GiftAdvisor?,
    val promo_cnt: Int?,
    val orderItemId: Int?,
    val inBasket: Float,
    val code: String?,
    val priceNoCurrency: Double?,
    val actionCategoryIconsUrl: List<String>?,
    val canCashBack: Boolean,
    val b2bDeal: B2bDeal?,
    val cashBackType: Int?,
    val cashBackPrice: String?,
    val cashBackPriceLabel: String?,
    val url: String?,
    val cashBackDialog: ProductCashbackDialog?,
    val showUpsellDialog: Boolean,
    val icons: List<StickerIcon>?,
    val viewerProductInfo: AppAction?,
    val is_comparable: Boolean
)
