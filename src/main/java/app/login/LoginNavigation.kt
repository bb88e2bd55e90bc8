/*
 * Declares the login and logout navigation entry points; each returns a NavCommand for the caller
 * to dispatch rather than navigating itself.
 */
package app.login

import cz.pridador.base.api.identity.login.navigation.model.LoginType
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.navigation.router.IntentList

interface LoginNavigation {

    /**
     * The three login variants share the defaults of a null requestCode and
     * LoginType.AuthorizationCode, so callers override only what differs.
     */
    fun login(loginUri: String? = null, requestCode: Int? = null,
              loginType: LoginType = LoginType.AuthorizationCode): NavCommand

    fun loginWithRedirectToSeparateScreen(
        screens: IntentList,
        requestCode: Int? = null,
        loginType: LoginType = LoginType.AuthorizationCode): NavCommand


    /**
     * Takes fragment content factories instead of the IntentList of the variant above; itemId
     * defaults to 0.
     */
    fun loginWithRedirect(
        factories: List<FragmentContentFactory<*>>,
        itemId: Int = 0,
        requestCode: Int? = null,
        loginType: LoginType = LoginType.AuthorizationCode
    ): NavCommand

    fun logout(): NavCommand

    fun adminLogin() : NavCommand

}
