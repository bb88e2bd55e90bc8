/*
 * Groups a section's title and description with its switch item.
 */
package cz.pridador.base.feedback.model.data.section

data class FeedbackSectionHeader(
    val title: String,
    val description: String,
    val switchItem: FeedbackSectionSwitchItem,
)
