/*
 * Holds the parameters of a feedback, serializable with kotlinx.serialization; the commodity,
 * order and screenshot may be absent.
 */
package cz.pridador.base.feedback.model.data

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackParams(
    val commodityId: Int?,
    val orderId: String?,
    val directoryPath: String,
    val screenshotPath: String?
) {
    companion object {
        const val TAG = "FeedbackParams"
    }
}
