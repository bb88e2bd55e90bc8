/*
 * Serializable data class describing a dialog with a title, a message that still needs formatting,
 * button text and a nullable action.
 */
package cz.pridador.base.dialog.model.response

import cz.pridador.base.utils.action.model.response.AppAction
import cz.pridador.base.utils.text.format.model.response.TextToBeFormatted
import kotlinx.serialization.Serializable

@Serializable
data class InfoDialogFormattedText(
    val title: String,
    val message: TextToBeFormatted,
    val buttonText: String,
    val action: AppAction?,
)
