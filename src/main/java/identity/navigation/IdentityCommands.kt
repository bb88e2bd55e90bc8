/*
 * Implements AuthNavigator by returning new navigation command objects. It keeps no state, so each
 * call creates a fresh command.
 */
package identity.navigation

import app.auth.navigation.AuthNavigator
import cz.pridador.base.identity.navigation.command.RegisterNavCommand
import cz.pridador.base.identity.navigation.command.TwoFactorDialogNavCommand
import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Authentication navigation events.
 */
class IdentityCommands : AuthNavigator {
    override fun register(): NavCommand {
        return RegisterNavCommand()
    }

    override fun twoFactor(
        login: String,
        password: String,
        requestCode: Int
    ): NavCommand {
        // login, password and requestCode are passed by position, so their order must match the
        // command's constructor.
        return TwoFactorDialogNavCommand(
            login,
            password,
            requestCode
        )
    }
}
