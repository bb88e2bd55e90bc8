/*
 * Holds the optional title, the message and the form shown when two-factor verification starts.
 */
package cz.pridador.base.api.net.api.model.response.twofactor

import cz.pridador.base.utils.form.model.response.Form

class InitTwoFactorData(
    val title: String?,
    val message: String,
    val form: Form)
