/*
 * Serializable response wrapping a data list of ShoppingList entries, where any entry may be null.
 */
package cz.pridador.catalog.shoppinglist.model.response

import cz.pridador.base.api.shoppinglist.api.model.response.ShoppingList
import kotlinx.serialization.Serializable

@Serializable
data class ShoppingLists(
    val data: List<ShoppingList?>
)
