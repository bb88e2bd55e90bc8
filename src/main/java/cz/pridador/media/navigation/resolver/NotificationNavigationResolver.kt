/*
 * Chooses a library screen command from a notification's numeric message type and returns null for
 * any type it does not handle.
 */
package cz.pridador.media.navigation.resolver

import cz.pridador.base.api.notification.api.model.NotificationMsg
import cz.pridador.base.utils.navigation.command.NavCommand
import app.navigation.library.LibraryNavigation
import notification.NotificationResolver

class NotificationNavigationResolver(
    private val mediaNavigationRouter: LibraryNavigation
) : NotificationResolver {

    override fun resolveNotification(message: NotificationMsg): NavCommand? {
        // Types 30 and 40 both lead to the audio library; for example, type 40 gives
        // audioLibrary() and type 10 gives null.
        return when (message.msgType) {
            20 -> mediaNavigationRouter.library()
            30 -> mediaNavigationRouter.audioLibrary()
            40 -> mediaNavigationRouter.audioLibrary()
            50 -> mediaNavigationRouter.magazines()
            else -> null
        }
    }

    companion object
}
