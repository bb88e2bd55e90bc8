/*
 * Category record decoded from JSON; absent catTypeId or catType default to 0 and "CATEGORY".
 */
package cz.pridador.catalog.product.detail.model.general.response

import kotlinx.serialization.Serializable

@Serializable
data class ProductSeoCategory(
    val id: Int,
    val catTypeId: Int = 0,
    val catType: String? = "CATEGORY",
    val name: String?,
)
