/*
 * Serializable homepage section that pairs a category action with a container of its category
 * items.
 */
package cz.pridador.catalog.homepage.model.response.sectionlist

import cz.pridador.base.utils.action.model.response.AppAction
import cz.pridador.catalog.category.model.response.CategoryItem
import cz.pridador.catalog.homepage.model.response.ItemContainerResponse
import kotlinx.serialization.Serializable

/**
 * Only img has a default, so decoding fails when name, category or categories is missing from the
 * input.
 */
@Serializable
public class SectionCategory(
    val img: String? = null,
    val name: String,
    val category: AppAction,
    val categories: ItemContainerResponse<CategoryItem>,
)
