/*
 * Navigation command that starts the login activity with a redirect to content factories. With a
 * null requestCode the login starts plainly; otherwise startLogin delivers its result to the
 * activity under that code.
 */
package cz.pridador.base.identity.login.navigation.command

import androidx.fragment.app.FragmentActivity
import app.navigation.content.ContentFactories
import cz.pridador.base.api.identity.login.navigation.model.LoginType
import cz.pridador.base.identity.login.activity.LoginActivity
import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Opens the login screen, which shows [screens] once the user has signed in.
 */
class ContentLoginCommand(
    private val screens: ContentFactories,
    private val requestCode: Int?,
    private val loginType: LoginType,
) : NavCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        target.startLogin(
            LoginActivity.getStartActivityIntentWithRedirect(target, loginType, contentFactories = screens),
            requestCode,
        )
    }
}
