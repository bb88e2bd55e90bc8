/*
 * Models one cart line as a serializable value built from a server CartItemResponse. The secondary
 * constructor maps the response into the primary constructor. It builds the Product and
 * AmountInCart that satisfy ProductWithAmount, and it replaces missing optional lists with empty
 * ones. Along the way it converts the reservation time, recommendations, services, discounts and
 * availability entries, and each nested Availability entry gets a boolean flag derived from its
 * colour code.
 */
package cz.pridador.base.cart.content.repository.model.data

import app.action2.toData
import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.api.catalog.product.api.model.data.Product
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount
import cz.pridador.base.api.catalog.product.api.model.data.QuantityDiscount
import cz.pridador.base.cart.content.repository.model.response.CartItemResponse
import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.serialization.Serializable

/**
 * product and amountInCart implement ProductWithAmount. The other fields hold cart-specific
 * pricing, services, availability and delivery data, and reservedUntil is in milliseconds.
 */
@Serializable data class CartItem(
    override val product: Product,
    override val amountInCart: AmountInCart,

    val code: String?,
    val price: String?,
    val priceWithVat: String?,
    val originalPrice: String?,
    val promo: List<String>,

    val recommended: List<RecommendationGroup>,
    val additionalServices: List<OrderItemServiceGroup>,

    val type: Int,
    val reservedUntil: Long,

    val availability: List<Availability>,
    val gaCategory: String?,
    val gaPrice: Float,
    val isDelayedPayment: Boolean,
    val isNeo: Boolean,

    val deliveryGroupId: Int,
    val moveToListAction: AppAction?,
    val quantityDiscounts: List<QuantityDiscount>,

    val minimumAmount: Double,
    val amountInPack: Float,

    val currency: String?,
    val priceNoCurrency: Float?,
) : ProductWithAmount {

    /**
     * requireNotNull throws IllegalArgumentException when the response has no self, so such a
     * response cannot become a CartItem. The product's availability text joins the non-null
     * AvailAbility strings with newlines, so "A" and "B" give "A\nB", and a null list gives null.
     * The reservation time is multiplied by 1000: a value of 1700 becomes 1700000, and a null
     * value becomes 0.
     */
    constructor(response: CartItemResponse) : this(
        product = Product(
            response.commodityId,
            response.name ?: "",
            response.imgUrl,
            response.pricePerItemVat,
            response.originalPrice,
            response.availability?.mapNotNull { it.AvailAbility }?.joinToString(separator = "\n"),
            null,
            null,
            0f,
            null,
        ),
        amountInCart = AmountInCart(
            amount = response.count.toInt(),
            orderItemId = response.orderItemId,
            self = requireNotNull(response.self).toData()
        ),
        code = response.code,
        price = response.price,
        priceWithVat = response.priceVat,
        originalPrice = response.originalPrice,
        promo = response.promo ?: emptyList(),
        recommended = response.recommendations?.map {
            // Each group keeps its description and name. A null recommendations list yields an
            // empty list rather than null.
            RecommendationGroup(
                description = it.description,
                name = it.name,
                recommendation = it.recommendation.map {
                    // Each recommended product gets a default-constructed AmountInCart instead of
                    // one read from the response. A null rating becomes 0 before conversion to
                    // Float.
                    RecommendedProduct(
                        AmountInCart(),
                        Product(
                            it.id,
                            it.name,
                            it.img,
                            it.price,
                            it.cprice,
                            it.avail,
                            null,
                            null,
                            (it.rating ?: 0).toFloat(),
                            it.discount,
                        )
                    )
                }
            )
        } ?: emptyList(),

        additionalServices = response.additionalServices?.filterNotNull()?.map { OrderItemServiceGroup(it) } ?: emptyList(),

        type = response.type,
        // seconds to milliseconds
        reservedUntil = 1000 * (response.reservated_until ?: 0),

        availability = response.availability?.map {
            // isAvailable is true only on an exact string match, so a null colour or any other
            // value gives false.
            CartItem.Availability(
                availability = it.AvailAbility,
                color = it.Color,
                // only this colour code marks the item as available
                isAvailable = it.Color == "398000"
            )
        } ?: emptyList(),
        gaCategory = response.gaCategory,
        gaPrice = response.gaPrice,
        isDelayedPayment = response.isDelayedPayment,
        isNeo = response.isNeo,
        deliveryGroupId = response.deliveryGroupId,
        moveToListAction = response.onMoveToBuyLaterClick?.toData(),
        quantityDiscounts = response.quantityDiscounts?.map { discount -> QuantityDiscount(discount) } ?: emptyList(),
        minimumAmount = response.minimumAmount,
        amountInPack = response.amountInPack,
        currency = response.currency,
        priceNoCurrency = response.priceNoCurrency
    )

    /**
     * This is a plain class, not a data class, so equals compares identity. Two CartItems built
     * separately from the same response therefore compare unequal whenever their availability
     * lists are non-empty.
     */
    @Serializable class Availability(
        val availability: String?,
        val color: String?,
        val isAvailable: Boolean
    )

    companion object {
        const val TAG = "CartItem"
    }
}
