/*
 * Holds the details of a product just added to the cart, with no logic of its own. Most values are
 * nullable strings, while gaPrice alone is a Float and the ids and counts are plain Ints.
 */
package cz.pridador.base.cart.content.repository.model.response

import cz.pridador.base.api.cart.content.api.model.response.UsedProductDialogInfoResponse
import cz.pridador.base.utils.action.model.response.AppAction

/**
 * Every parameter except usedProductDialog must be given; leaving that one out makes it null.
 */
class ProductAddedToCart(
    val name: String?,
    val commodityId: Int,
    val imgUrl: String?,
    val priceVat: String?,
    val pricePerItemVat: String?,
    val availability: String?,
    val count: Int,
    val orderItemId: Int,
    val usedProductDialog: UsedProductDialogInfoResponse? = null,
    val gaPrice: Float,
    val gaCategory: String?,
    val code: String?,
    val self: AppAction,
    val type: Int,
    val price: String?,
    val reservated_until: Long,
    val originalPrice: String?,
    val isDelayedPayment: Boolean,
    val isNeo: Boolean,
    val deliveryGroupId: Int
)
