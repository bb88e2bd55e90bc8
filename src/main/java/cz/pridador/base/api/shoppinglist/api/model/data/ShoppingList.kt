/*
 * Holds a shopping list as a serializable data class, built from the API response type by copying
 * its fields and converting each response item into a ShoppingListProduct.
 */
package cz.pridador.base.api.shoppinglist.api.model.data

import cz.pridador.base.api.shoppinglist.api.model.response.ShoppingList as ApiShoppingList
import kotlinx.serialization.Serializable

/**
 * Only the constructor properties are serialized; isEditable has no backing field, so it is
 * recomputed from type.
 */
@Serializable
data class ShoppingList(
        val id: Long,
        val name: String?,
        val itemCount: Int,
        val type: Int,
        val items: List<ShoppingListProduct>?,
        val shareUrlCanModify: String?,
        val shareUrlCannotModify: String?,
        val canModify: Boolean,
        val totalPrice: String?
) {
    // Lists of type 10 cannot be edited
    val isEditable: Boolean
        get() = (type != 10)

    /**
     * A null items list stays null rather than becoming empty.
     */
    constructor(response: ApiShoppingList) : this(
            response.id,
            response.name,
            response.itemCount,
            response.type,
            response.items?.map { ShoppingListProduct(it) },
            response.shareUrlCanModify,
            response.shareUrlCannotModify,
            response.canModify,
            response.totalPrice
    )

    companion object {
        const val TAG = "ShoppingList"
    }
}
