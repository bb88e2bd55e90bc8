/*
 * Holds one shopping list, with optional products and share links, in a form kotlinx.serialization
 * can encode and decode.
 */
package cz.pridador.base.api.shoppinglist.api.model.response

import kotlinx.serialization.Serializable

/**
 * With default Json settings, every property here lacks a default, so each key must be present,
 * even nullable ones.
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
    val totalPrice: String?,
)
