package cz.pridador.catalog.product.list.model.product.response

import kotlinx.serialization.Serializable

/**
 * Provides availability icon and text for category.
 * @param name text for availability
 * @param iconUrl url for availability icon
 */
@Serializable
data class CategoryAvailability(
    val name: String,
    val iconUrl: String,
)
