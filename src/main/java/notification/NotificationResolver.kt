package notification

import cz.pridador.base.api.notification.api.model.NotificationMsg
import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Turns a push notification message into the command that opens its screen, or null when the
 * message is not of this resolver's kind.
 */
interface NotificationResolver {
    fun resolveNotification(message: NotificationMsg): NavCommand?

    /**
     * The id to post the message under, or null to leave it to the handler.
     */
    fun notificationId(message: NotificationMsg): Int? = null
}
