package cz.pridador.catalog.search.model.response

import cz.pridador.base.utils.navigation.model.response.Meta
import kotlinx.serialization.Serializable

/**
 * Suggest category
 *
 */
@Serializable
data class CategorySuggest(
    val name: String,
    val imgUrl: String?,
    val meta: Meta
)
