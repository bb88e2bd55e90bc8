/*
 * Serializable request adding a product; an absent id or commodityListType decodes as null or 0.
 */
package cz.pridador.catalog.shoppinglist.model.request

import kotlinx.serialization.Serializable

@Serializable
data class AddProduct(
    val id: Long? = null,
    val productId: Int,
    val commodityListType: Int = 0,
)
