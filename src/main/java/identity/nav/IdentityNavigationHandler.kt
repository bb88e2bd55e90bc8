/*
 * Maps deep-link URIs for identity flows onto navigation commands from AuthNavigator.
 */
package identity.nav

import app.auth.navigation.AuthNavigator
import app.navigation3.UriNavigator
import com.chrynan.uri.core.Uri
import cz.pridador.base.utils.navigation.command.NavCommand

class IdentityNavigationHandler(
    private val identityNavigationRouter: AuthNavigator,
) : UriNavigator {

    override fun resolveUri(uri: Uri, segments: ArrayList<String>): NavCommand? {
        return when {
            // The segments list must not be empty, or indexing throws. Only the exact segment
            // "codeValidation" is handled, and any other first segment gives null.
            segments[0].contentEquals("codeValidation") -> identityNavigationRouter.register()
            else -> null
        }
    }

    companion object
}
