/*
 * Holds a switch's label text together with whether it is enabled.
 */
package cz.pridador.base.feedback.model.data.section

data class FeedbackSectionSwitchItem(
    val text: String,
    val isEnabled: Boolean,
)
