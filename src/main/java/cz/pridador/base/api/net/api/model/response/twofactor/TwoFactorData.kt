/*
 * Serializable two-factor payload carrying a code length and the form to submit.
 */
package cz.pridador.base.api.net.api.model.response.twofactor

import cz.pridador.base.utils.form.model.response.Form
import kotlinx.serialization.Serializable

@Serializable
class TwoFactorData(
        val codeLength: Int,
        val form: Form)
