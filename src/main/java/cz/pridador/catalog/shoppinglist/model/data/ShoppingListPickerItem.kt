/*
 * One picker entry: a shopping list with its checked and enabled flags.
 */
package cz.pridador.catalog.shoppinglist.model.data

import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList

data class ShoppingListPickerItem(val shoppingList: ShoppingList, val checked: Boolean, val enabled: Boolean)
