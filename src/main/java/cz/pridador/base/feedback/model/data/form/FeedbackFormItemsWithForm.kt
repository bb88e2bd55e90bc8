/*
 * Pairs the feedback form contents with a Form in one value.
 */
package cz.pridador.base.feedback.model.data.form

import cz.pridador.base.utils.form.model.data.Form

data class FeedbackFormItemsWithForm(
    val feedbackFormItems: FeedbackFormItems,
    val form: Form,
)
