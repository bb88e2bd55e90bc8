/*
 * Picks a login navigation command from the URI's first path segment, or null when no case
 * matches.
 */
package app.login2

import app.login.LoginNavigation
import app.navigation3.UriNavigator
import com.chrynan.uri.core.Uri
import cz.pridador.base.utils.navigation.command.NavCommand

class LoginUriResolver(private val loginNavigationRouter: LoginNavigation) : UriNavigator {

    override fun resolveUri(uri: Uri, segments: ArrayList<String>): NavCommand? {
        return when {
            // Case-insensitive substring checks, login first, so loginIdentity takes plain login;
            // segments must not be empty.
            segments[0].contains("login", true) -> {
                loginNavigationRouter.login()
            }

            segments[0].contains("identity", true) -> {
                loginNavigationRouter.login(uri.uriString)
            }

            else -> return null
        }
    }

    companion object
}
