/*
 * Serializable request holding one required name string and no id.
 */
package cz.pridador.catalog.shoppinglist.model.request

import kotlinx.serialization.Serializable

@Serializable
data class CreateShoppingList(
    val name: String
)
