/*
 * Serializable request body carrying a Long id, an Int productId and a Long targetId.
 */
package cz.pridador.catalog.shoppinglist.model.request

import kotlinx.serialization.Serializable

@Serializable
data class MoveProduct(
    val id: Long,
    val productId: Int,
    val targetId: Long
)
