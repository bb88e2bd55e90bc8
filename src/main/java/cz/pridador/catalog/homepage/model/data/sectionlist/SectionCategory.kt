/*
 * Links one section to its category items, with an expanded flag that starts false.
 */
package cz.pridador.catalog.homepage.model.data.sectionlist

import cz.pridador.catalog.category.model.data.CategoryItem
import cz.pridador.catalog.homepage.model.data.Section

data class SectionCategory(
    val section: Section,
    val categories: List<CategoryItem>,
    val expanded: Boolean = false
)
