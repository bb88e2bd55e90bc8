/*
 * Serializable model holding a message and a form, built from the two-factor init response type of
 * the same name.
 */
package cz.pridador.base.api.net.api.model.data.twofactor

import cz.pridador.base.api.net.api.model.response.twofactor.InitTwoFactorData as InitTwoFactorDataResponse
import cz.pridador.base.utils.form.model.data.Form
import form.mapping.toData
import kotlinx.serialization.Serializable

@Serializable
data class InitTwoFactorData(
    val msg: String,
    val form: Form,
) {
    /**
     * Copies the response's message into msg and converts its form with toData, so callers can
     * pass the response object directly.
     */
    constructor(initTwoFactorData: InitTwoFactorDataResponse) : this(
        msg = initTwoFactorData.message,
        form = initTwoFactorData.form.toData(),
    )

    companion object {
        const val TAG = "InitTwoFactorData"
    }
}
