/*
 * Contract for spotting two-factor responses and exchanging a submitted form for an auth token as
 * a flow.
 */
package cz.pridador.base.net.api.twofactor

import cz.pridador.base.user.common.repository.model.AuthToken
import cz.pridador.base.utils.form.model.data.Form
import kotlinx.coroutines.flow.Flow
import okhttp3.Response

interface TwoFactorApi2 {

    fun isTwoFactor(response: Response): Boolean

    fun getAuthToken(form: Form): Flow<AuthToken>
}
