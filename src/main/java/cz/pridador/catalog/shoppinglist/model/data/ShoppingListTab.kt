/*
 * Holds one tab's list id, name and item count as plain values.
 */
package cz.pridador.catalog.shoppinglist.model.data

data class ShoppingListTab(
    val id: Long,
    val name: String,
    val itemCount: Int
)
