/*
 * Serializable response-side age restriction, which the data-layer AgeRestriction constructor
 * converts.
 */
package cz.pridador.base.api.setup.web.api.model.response

import cz.pridador.base.utils.action.model.response.AppAction
import kotlinx.serialization.Serializable

@Serializable
data class AgeRestriction(
    val check: AppAction,
    val warningText: String?,
)
