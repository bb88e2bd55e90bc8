/*
 * Groups shopping lists with a current list that may be null.
 */
package cz.pridador.catalog.shoppinglist.model.data

import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList

data class ShoppingLists(
    val shoppingLists: List<ShoppingList>,
    val currentList: ShoppingList?
)
