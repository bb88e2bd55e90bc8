/*
 * Serializable age verification prompt as received; the data-layer AgeVerification constructor
 * converts it.
 */
package cz.pridador.base.setup.web.model.response

import cz.pridador.base.utils.action.model.response.AppAction
import kotlinx.serialization.Serializable

@Serializable
data class AgeVerification(
    val heading: String,
    val bodyText: String,
    val onSubmit: AppAction,
)
