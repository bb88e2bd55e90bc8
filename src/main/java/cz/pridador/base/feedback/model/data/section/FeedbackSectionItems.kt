/*
 * Pairs a section's header data with its list of menu items.
 */
package cz.pridador.base.feedback.model.data.section

import cz.pridador.base.menu.model.data.MenuItem

data class FeedbackSectionItems(
    val menuItems: List<MenuItem>,
    val headerData: FeedbackSectionHeader,
)
