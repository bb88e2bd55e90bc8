/*
 * Holds the age verification prompt in its data-layer form, built from the serialized response
 * model.
 */
package cz.pridador.base.setup.web.model.data

import app.action2.toData
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.setup.web.model.response.AgeVerification as XAgeVerification

data class AgeVerification(
    val heading: String,
    val bodyText: String,
    val onSubmit: AppAction,
) {
    /**
     * Both strings are copied unchanged; only onSubmit is converted, through toData(), into the
     * data-layer AppAction.
     */
    constructor(response: XAgeVerification) : this(
        heading = response.heading,
        bodyText = response.bodyText,
        onSubmit = response.onSubmit.toData()
    )
}
