/*
 * Serializable data-layer age restriction, holding a check action and an optional warning text.
 */
package cz.pridador.base.api.setup.web.api.model.data

import app.action2.toData
import cz.pridador.base.api.setup.web.api.model.response.AgeRestriction as AgeRestrictionResponse
import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.serialization.Serializable

@Serializable
data class AgeRestriction(
    val check: AppAction,
    val warningText: String?,
) {
    /**
     * The response's check action is mapped to the data-layer AppAction through toData, while
     * warningText, null included, is copied unchanged.
     */
    constructor(response: AgeRestrictionResponse) : this(
        check = response.check.toData(),
        warningText = response.warningText,
    )
}
