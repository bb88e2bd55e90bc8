/*
 * Serializable request carrying one required Long id, with no default.
 */
package cz.pridador.catalog.shoppinglist.model.request

import kotlinx.serialization.Serializable

@Serializable
data class DeleteShoppingList(
    val id: Long
)
