/*
 * Builds a formatted-text dialog model from its response counterpart. The message goes through
 * FormattedTextParser.buildFormattedText, and the action goes through toData only when it is
 * present. The title and button text are copied as they are.
 */
package cz.pridador.base.dialog.model.data

import app.action2.toData
import cz.pridador.base.dialog.model.response.InfoDialogFormattedText
import cz.pridador.base.text.util.FormattedText
import cz.pridador.base.text.util.FormattedTextParser
import cz.pridador.base.utils.action.model.data.AppAction

data class InfoDialogFormattedTextData(
    val title: String,
    val message: FormattedText,
    val buttonText: String,
    val action: AppAction?,
){
    constructor(infoDialog: InfoDialogFormattedText) : this(
        title = infoDialog.title,
        message = FormattedTextParser.buildFormattedText(infoDialog.message),
        buttonText = infoDialog.buttonText,
        action = infoDialog.action?.toData()
    )
}
