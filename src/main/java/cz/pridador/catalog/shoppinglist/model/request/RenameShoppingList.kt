/*
 * Serializable request body pairing a Long id with a String name.
 */
package cz.pridador.catalog.shoppinglist.model.request

import kotlinx.serialization.Serializable

@Serializable
data class RenameShoppingList(
    val id: Long,
    val name: String,
)
