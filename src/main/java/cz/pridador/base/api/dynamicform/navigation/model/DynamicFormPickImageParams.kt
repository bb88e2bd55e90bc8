/*
 * Serializable parameters for picking an image into an attachment value; each instance carries its
 * own request code.
 */
package cz.pridador.base.api.dynamicform.navigation.model

import cz.pridador.base.utils.form.model.data.Value
import kotlinx.serialization.Serializable

@Serializable
data class DynamicFormPickImageParams(
    val attachment: Value.AttachmentValue,
    val requestCode: Int = PICK_IMAGE_REQUEST_CODE
) {
    companion object {
        /**
         * Default for requestCode when a caller passes none; internal, so only this module can
         * refer to it.
         */
        internal const val PICK_IMAGE_REQUEST_CODE = 7862
        internal const val PICK_IMAGE_RESULT: String = "PickImageResult"

        internal const val TAG = "DynamicFormPickImageParams"
    }
}
