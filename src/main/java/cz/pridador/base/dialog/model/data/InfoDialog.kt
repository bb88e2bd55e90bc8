/*
 * Builds a dialog model from its response counterpart by copying the title and message and
 * converting any alternative action with toData, so a null action stays null.
 */
package cz.pridador.base.dialog.model.data

import app.action2.toData
import cz.pridador.base.utils.action.model.data.AppAction

data class InfoDialog(
    val title: String,
    val message: String,
    val alternativeAction: AppAction?,
) {
    constructor(infoDialog: cz.pridador.base.dialog.model.response.InfoDialog) : this(
        title = infoDialog.title,
        message = infoDialog.message,
        alternativeAction = infoDialog.alternativeAction?.toData()
    )
}
