/*
 * Serializable parameters for the feedback form, an AppAction with FeedbackParams, encoded
 * together as one value.
 */
package cz.pridador.base.feedback.model.data.form

import cz.pridador.base.feedback.model.data.FeedbackParams
import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.serialization.Serializable

@Serializable
data class FeedbackFormParams(
    val action: AppAction,
    val feedbackParams: FeedbackParams,
) {
    companion object {
        /**
         * Compile-time constant holding this class name as a string.
         */
        const val TAG = "FeedbackFormParams"
    }
}
