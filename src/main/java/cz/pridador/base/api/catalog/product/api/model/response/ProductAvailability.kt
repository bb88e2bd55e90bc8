/*
 * Serializable response holding a product's availability state string and two integer type codes.
 */
package cz.pridador.base.api.catalog.product.api.model.response

import kotlinx.serialization.Serializable

@Serializable
class ProductAvailability(
    val state: String,
    val type: Int,
    val displayType: Int
)
