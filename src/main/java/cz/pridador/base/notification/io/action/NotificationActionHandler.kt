/*
 * Turns incoming notification messages into shown notifications: resolvers are asked for an id and
 * a navigation command, and the controller is called only when some resolver yields a command and
 * the message asks to be shown; otherwise the message is dropped.
 */
package cz.pridador.base.notification.io.action

import cz.pridador.base.api.notification.api.MessageHandler
import cz.pridador.base.api.notification.api.NotificationController
import cz.pridador.base.api.notification.api.model.NotificationMsg
import cz.pridador.base.utils.navigation.command.NavCommand
import java.util.Random
import notification.NotificationResolver

class NotificationActionHandler(
    private val resolvers: Set<NotificationResolver>,
    private val notificationProvider: NotificationController
) : MessageHandler {
    /**
     * Takes the first non-null command in the set's iteration order, and the sequence stops asking
     * resolvers once one answers.
     */
    private fun getCommand(notificationMsg: NotificationMsg): NavCommand? {
        return resolvers.asSequence().mapNotNull { resolver -> resolver.resolveNotification(notificationMsg) }.firstOrNull()
    }

    private fun getNotificationId(notificationMsg: NotificationMsg): Int {
        return resolvers.asSequence().mapNotNull { resolver -> resolver.notificationId(notificationMsg) }.firstOrNull()
            ?: with(notificationMsg) {
                // No resolver provided an id: derive one from the message type and target id
                var id = 10_000 + msgType
                if (targetId.isNotEmpty()) {
                    id += if (targetId.toLongOrNull() != null) {
                        // Long numeric ids keep only their first six characters: msgType 3 with
                        // targetId 1234567890 gives 10003 + 123456 = 133459.
                        if (targetId.length > 9) {
                            targetId.substring(0, 6).toInt()
                        } else {
                            targetId.toInt()
                        }
                    } else {
                        // Non-numeric targets get a random offset below 10000, so the same message
                        // can get a different id on each call.
                        Random().nextInt(10000)
                    }
                }

                id
            }
    }

    override fun handleMsg(notificationMsg: NotificationMsg, tag: String?) {
        val idNotification = getNotificationId(notificationMsg)
        getCommand(notificationMsg) ?: return
        if (notificationMsg.showNotification) {
            notificationProvider.notify(idNotification, notificationMsg, tag, null)
        }
    }

}
