/*
 * Turns a product-list response into a list item that pairs a Product and its cart state with
 * list-only extras such as timing, cashback, gift advisor and actions. The response constructor
 * builds the nested AmountInCart and Product from flat response fields and fills in defaults where
 * values are missing. Countdown, discount coupons and compare state are never filled from the
 * response, so they keep their defaults. amountInCart, product and countdown implement
 * ProductWithCountdown.
 */
package cz.pridador.catalog.product.list.model.product.data

import app.action2.toData
import app.sticker.Sticker
import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.api.catalog.product.api.model.data.CompareActionState
import cz.pridador.base.api.catalog.product.api.model.data.GiftAdvisor
import cz.pridador.base.api.catalog.product.api.model.data.PriceInfo
import cz.pridador.base.api.catalog.product.api.model.data.Product
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithCountdown
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.list.model.product.response.ProductListItem as ProductListItemResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * startTime and endTime use 0 both when left out and when the response omits them, so callers
 * cannot tell these two cases apart.
 */
data class ProductListItem(
    override val amountInCart: AmountInCart,
    override val product: Product,
    override val countdown: Flow<StringResource> = emptyFlow(),
    val startTime: Long = 0,
    val endTime: Long = 0,
    val type: Int? = null,
    val description: String? = null,
    val giftAdvisor: GiftAdvisor? = null,
    val promoCnt: Int? = null,
    val url: String? = null,
    val cashback: Cashback? = null,
    val discountCoupons: DiscountCoupons? = null,
    val compareState: CompareActionState.List = CompareActionState.List.Hidden,
    val viewerProductInfo: AppAction? = null,
    val isComparable: Boolean = false,
    val self: AppAction? = null,
) : ProductWithCountdown {

    /**
     * A missing orderItemId becomes 0. Each icon becomes a UrlSticker with its image and converted
     * click action, and a null icon list becomes an empty sticker list rather than null.
     */
    constructor(product: ProductListItemResponse) : this(
        amountInCart = AmountInCart(
            amount = product.inBasket.toInt(),
            orderItemId = product.orderItemId ?: 0,
        ),
        product = Product(
            id = product.id,
            name = product.name,
            imgUrl = product.imgUrl,
            priceInfo = PriceInfo(product.priceInfo),
            price = product.price,
            cPrice = product.cPrice,
            availability = product.availability,
            availabilityPostfix = product.avail_postfix,
            availabilityColor = product.availabilityColor,
            ratingStars = product.ratingStars,
            canBuy = product.can_buy,
            code = product.code,
            priceNoCurrency = product.priceNoCurrency,
            stickers = product.icons?.map { Sticker.UrlSticker(it.image, it.clickAction?.toData()) }
                ?: emptyList(),
            showCrossSell = product.showUpsellDialog,
        ),
        startTime = product.start_time ?: 0,
        endTime = product.end_time ?: 0,
        type = product.type,
        description = product.spec,
        giftAdvisor = product.giftAdvisor?.let { GiftAdvisor(it) },
        promoCnt = product.promo_cnt,
        url = product.url,
        // Cashback is only offered for cash back type 2
        cashback = with(product) {
            // All three checks must pass, so a type 2 response with a null price label still gives
            // no cashback.
            if (cashBackDialog != null &&
                cashBackType == 2 &&
                cashBackPriceLabel != null
            ) {
                // Inside with(product), id and the cashBack fields refer to the response, not to
                // the Product built above.
                Cashback(
                    productId = id,
                    cashback = cashBackDialog,
                    discountPrice = cashBackPrice,
                    priceLabel = cashBackPriceLabel,
                )
            } else {
                // Any failed check leaves cashback null, which is also the primary constructor's
                // default.
                null
            }
        },
        viewerProductInfo = product.viewerProductInfo?.toData(),
        isComparable = product.is_comparable,
        self = product.self.toData(),
    )

    /**
     * Builds an item from a bare product with an empty cart and every list-only field at its
     * default, including an empty countdown.
     */
    constructor(product: Product) : this(
        amountInCart = AmountInCart(),
        product = product,
    )

}
