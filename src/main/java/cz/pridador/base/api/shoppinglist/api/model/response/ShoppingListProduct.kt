/*
 * Models one product entry of a shopping-list response, deserialized with kotlinx.serialization,
 * holding display strings, quantity, a buy flag and optional actions for moving the item to the
 * basket or changing its count.
 */
package cz.pridador.base.api.shoppinglist.api.model.response

import cz.pridador.base.utils.action.model.response.AppAction
import cz.pridador.base.utils.action.model.response.EntityWithSelfAction
import kotlinx.serialization.Serializable

/**
 * When the serialized input omits count, it takes the default of 1; self provides the action that
 * EntityWithSelfAction requires.
 */
@Serializable
data class ShoppingListProduct(
    override val self: AppAction,
    val id: Int,
    val name: String,
    val img: String?,
    val price: String?,
    val cprice: String?,
    val avail: String?,
    val avail_postfix: String?,
    val avail_color: String?,
    val discount: String?,
    val count: Int = 1,
    val can_buy: Boolean,
    val onMoveToBasketClick: AppAction?,
    val onChangeItemCountClick: AppAction?,
): EntityWithSelfAction
