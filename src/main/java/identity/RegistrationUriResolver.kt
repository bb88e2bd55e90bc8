/*
 * Turns a URI into a registration navigation command when its first path segment contains
 * "registration", and into null otherwise.
 */
package identity

import app.navigation3.UriNavigator
import com.chrynan.uri.core.Uri
import cz.pridador.base.identity.navigation.command.RegisterNavCommand
import cz.pridador.base.utils.navigation.command.NavCommand
import java.util.ArrayList

class RegistrationUriResolver : UriNavigator {

    override fun resolveUri(uri: Uri, segments: ArrayList<String>): NavCommand? {
        return when {
            // This is a substring match, so "user-registration" also matches. An empty segments
            // list throws IndexOutOfBoundsException.
            segments[0].contains("registration") -> RegisterNavCommand()
            else -> null
        }
    }

    companion object
}
