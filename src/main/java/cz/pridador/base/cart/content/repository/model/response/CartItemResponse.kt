/*
 * Holds one cart line decoded by kotlinx.serialization, with no logic of its own. Nested lists
 * carry child items, recommendation and service groups, availability and quantity discounts. The
 * AppAction fields carry actions for the item itself and for moving it to buy later.
 */
package cz.pridador.base.cart.content.repository.model.response

import cz.pridador.base.api.cart.content.api.model.response.UsedProductDialogInfoResponse
import cz.pridador.base.api.catalog.product.api.model.response.QuantityDiscount
import cz.pridador.base.utils.action.model.response.AppAction
import kotlinx.serialization.Serializable

@Serializable
class CartItemResponse(
    val self: AppAction?,
    val orderItemId: Int,
    val parentId: String?,
    val accesoryTypeId: String?,
    val code: String?,
    val name: String?,
    val price: String?,
    val priceVat: String?,
    val pricePerItem: String?,
    val pricePerItemVat: String?,
    val count: Float,
    val promo: List<String>?,
    val Children: List<OrderItem>?,
    val recommendations: List<RecommendationGroupResponse>?,
    val additionalServices: List<OrderItemServiceGroupResponse?>?,
    val type: Int,
    val imgUrl: String?,
    val reservated_until: Long?,
    val availability: List<Availability>?,
    val commodityId: Int,
    val gaCategory: String?,
    val gaPrice: Float,
    val originalPrice: String?,
    val isDelayedPayment: Boolean,
    val isNeo: Boolean,
    val deliveryGroupId: Int,
    val usedProductDialog: UsedProductDialogInfoResponse?,
    val onMoveToBuyLaterClick: AppAction?,
    val quantityDiscounts: List<QuantityDiscount>?,
    val minimumAmount: Double,
    val amountInPack: Float,
    val currency: String?,
    val priceNoCurrency: Float?,
)
