/*
 * Holds a feedback section's texts and its resources as AppAction values, with a secondary
 * constructor that copies a reponse-package FeedbackSection field by field.
 */
package cz.pridador.base.feedback.model.data.section

import app.action2.toData
import cz.pridador.base.utils.action.model.data.AppAction

data class FeedbackSection(
    val resources: List<AppAction>,
    val title: String,
    val description: String,
    val sectionLabel: String,
    val switchLabel: String,
) {

    /**
     * Each resource goes through toData(), while the four strings pass unchanged in declaration
     * order.
     */
    constructor(
        feedbackSection: cz.pridador.base.feedback.model.reponse.FeedbackSection,
    ) : this(
        feedbackSection.resources.map { it.toData() },
        feedbackSection.title,
        feedbackSection.description,
        feedbackSection.sectionLabel,
        feedbackSection.switchLabel,
    )
}
