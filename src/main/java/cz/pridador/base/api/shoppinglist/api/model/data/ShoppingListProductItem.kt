/*
 * Pairs a shopping-list product with an in-progress flag that defaults to false.
 */
package cz.pridador.base.api.shoppinglist.api.model.data

data class ShoppingListProductItem(val product: ShoppingListProduct, val actionProgress: Boolean = false)
