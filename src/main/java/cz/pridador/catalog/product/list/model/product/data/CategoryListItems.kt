/*
 * Bundles the data shown for a category in the product list: subcategories, texts, availability
 * and two link forms.
 */
package cz.pridador.catalog.product.list.model.product.data

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.category.model.data.CategoryItem

/**
 * The title comes as plain text or as a string resource, and both default to null.
 */
data class CategoryListItems(
    val categories: List<CategoryItem>,
    val title: String? = null,
    val titleResource: StringResource? = null,
    val description: CategoryDescriptionListItem?,
    val url: String?,
    val availability: CategoryAvailabilityListItem?,
    val partnerVouchersLink: Form?,
    val nearestAreaLink: Form?,
)
