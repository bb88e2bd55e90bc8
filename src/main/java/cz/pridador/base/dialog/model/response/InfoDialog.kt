/*
 * Serializable dialog content with a title, a plain message and an optional alternative action
 * that defaults to null.
 */
package cz.pridador.base.dialog.model.response

import cz.pridador.base.utils.action.model.response.AppAction
import kotlinx.serialization.Serializable

@Serializable
class InfoDialog(
    val title: String,
    val message: String,
    val alternativeAction: AppAction? = null,
)
