/*
 * Intents for the login view model: one carries a finished login result, the other the URI,
 * request code and login type at view start.
 */
package cz.pridador.base.identity.login.viewmodel.login

import cz.pridador.base.api.identity.login.navigation.model.LoginType
import cz.pridador.base.identity.login.model.data.LoginResult
import cz.pridador.base.utils.mvi.MviIntent

sealed class LoginAction : MviIntent {
    data class OnLoginResult(val data: LoginResult) : LoginAction()
    data class OnViewInitialized(val loginUri: String?, val requestCode: Int, val loginType: LoginType) : LoginAction()
}
