/*
 * Implements LoginNavigation by turning each login or logout request into a matching navigation
 * command. Each method returns a new command built from its arguments, and the caller executes
 * that NavCommand.
 */
package app.di.provider

import app.login.LoginNavigation
import cz.pridador.base.api.identity.login.navigation.model.LoginType
import cz.pridador.base.identity.login.navigation.command.AdminLoginCommand
import cz.pridador.base.identity.login.navigation.command.ContentLoginCommand
import cz.pridador.base.identity.login.navigation.command.LoginCommand
import cz.pridador.base.identity.login.navigation.command.LogoutCommand
import cz.pridador.base.identity.login.navigation.command.RouterLoginCommand
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.navigation.router.IntentList
import app.navigation.content.ContentFactories

class LoginNavigationProvider : LoginNavigation {

    override fun adminLogin(): NavCommand {
        return AdminLoginCommand()
    }

    /**
     * A null loginUri or requestCode is passed to the command as is.
     */
    override fun login(loginUri: String?, requestCode: Int?, loginType: LoginType): NavCommand {
        return LoginCommand(loginUri, requestCode, loginType)
    }

    override fun loginWithRedirect(
        factories: List<FragmentContentFactory<*>>,
        itemId: Int,
        requestCode: Int?,
        loginType: LoginType,
    ): NavCommand {
        // The fragment factories and the selected item id are wrapped together in
        // ContentFactories, so the command carries its redirect target as one value.
        return ContentLoginCommand(
            screens = ContentFactories(factories, itemId),
            requestCode = requestCode,
            loginType = loginType,
        )
    }

    /**
     * Unlike loginWithRedirect, the redirect target here is an intent list, which goes to the
     * router-based command unchanged.
     */
    override fun loginWithRedirectToSeparateScreen(
        screens: IntentList,
        requestCode: Int?,
        loginType: LoginType,
    ): NavCommand {
        return RouterLoginCommand(screens, requestCode, loginType)
    }

    override fun logout(): NavCommand {
        return LogoutCommand()
    }
}
