/*
 * Contract that turns a URI and its path segments into a navigation command or null. External-app
 * navigation stays off unless an implementation overrides it.
 */
package app.navigation3

import com.chrynan.uri.core.Uri
import cz.pridador.base.utils.navigation.command.NavCommand
import java.util.ArrayList

interface UriNavigator {

    fun resolveUri(
        uri: Uri,
        segments: ArrayList<String>
    ): NavCommand?

    fun canNavigateToExternalApplication(): Boolean = false
}
