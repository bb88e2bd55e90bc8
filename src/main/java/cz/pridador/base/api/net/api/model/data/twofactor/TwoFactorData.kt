/*
 * Serializable model holding a code length and a form, built from the two-factor response type of
 * the same name.
 */
package cz.pridador.base.api.net.api.model.data.twofactor

import cz.pridador.base.api.net.api.model.response.twofactor.TwoFactorData as TwoFactorDataResponse
import cz.pridador.base.utils.form.model.data.Form
import form.mapping.toData
import kotlinx.serialization.Serializable

@Serializable
data class TwoFactorData(
    val codeLength: Int,
    val form: Form,
) {
    /**
     * Copies codeLength unchanged and converts the response form with toData, so callers need not
     * map the fields themselves.
     */
    constructor(twoFactorData: TwoFactorDataResponse) : this(
        codeLength = twoFactorData.codeLength,
        form = twoFactorData.form.toData(),
    )

    companion object {
        const val TAG = "TwoFactorData"

        const val CODE = "code"
    }
}
