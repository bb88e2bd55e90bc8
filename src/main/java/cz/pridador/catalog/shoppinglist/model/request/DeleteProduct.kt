/*
 * Serializable request with required id and productId; unlike AddProduct, id cannot be null here.
 */
package cz.pridador.catalog.shoppinglist.model.request

import kotlinx.serialization.Serializable

@Serializable
data class DeleteProduct(
    val id: Long,
    val productId: Int
)
