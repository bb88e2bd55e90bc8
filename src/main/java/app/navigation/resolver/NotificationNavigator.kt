/*
 * Maps a notification message to a navigation command by its message type: 2 opens a category, 3
 * opens a pack, and any other type yields null.
 */
package app.navigation.resolver

import cz.pridador.base.api.notification.api.model.NotificationMsg
import cz.pridador.base.utils.navigation.command.NavCommand
import navigation.catalog.CatalogNavigation
import notification.NotificationResolver

class NotificationNavigator(
    private val listNavigationRouter: CatalogNavigation
) : NotificationResolver {

    override fun resolveNotification(message: NotificationMsg): NavCommand? {
        return when(message.msgType) {
            // Every category opened this way gets the fixed type "FCM" and type id 2, whatever the
            // message holds besides its target id.
            2 -> listNavigationRouter.category(
                categoryId = message.targetId.toInt(),
                categoryType = "FCM",
                categoryTypeId = 2
            )
            3 -> listNavigationRouter.pack(message.targetId.toInt())
            else -> null
        }
    }

    companion object
}
