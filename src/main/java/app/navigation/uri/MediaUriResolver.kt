/*
 * Handles URIs that carry no path or point at the home anchor, sending them to one of two app
 * start screens.
 */
package app.navigation.uri

import app.navigation3.UriNavigator
import app.navigation.library.LibraryNavigation
import com.chrynan.uri.core.Uri
import cz.pridador.base.api.eshop.api.EshopNavigationRouter
import cz.pridador.base.utils.navigation.command.NavCommand

class MediaUriResolver(
    private val eshopNavigationRouter: EshopNavigationRouter,
    private val mediaNavigationRouter: LibraryNavigation
) : UriNavigator {

    companion object {
        const val HOST = "alzamedia://"
    }

    override fun resolveUri(uri: Uri, segments: ArrayList<String>): NavCommand? {
        return when {
            segments.isEmpty() -> openApp(uri)
            // Matching is case-insensitive, so an anchor written as "#HOME" also opens the app.
            uri.uriString.lowercase().contains("#home") -> openApp(uri)
            else -> null
        }
    }

    private fun openApp(uri: Uri): NavCommand {
        // Only a URI string exactly equal to HOST opens the media app. Anything longer, such as
        // HOST followed by "#home", goes to the eshop start screen.
        return if (uri.uriString.contentEquals(HOST)) {
            mediaNavigationRouter.openApp()
        } else {
            eshopNavigationRouter.openApp()
        }
    }
}
