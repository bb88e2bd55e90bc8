/*
 * Maps notification messages of the wizard type to wizard navigation and returns null for every
 * other message type.
 */
package app.session

import cz.pridador.base.api.notification.api.model.NotificationMsg
import cz.pridador.base.utils.navigation.command.NavCommand

import notification.NotificationResolver
import app.wizard.navigation.WizardNavigator

class WizardNotificationResolver(private val wizardNavigationRouter: WizardNavigator): NotificationResolver {

    override fun resolveNotification(message: NotificationMsg): NavCommand? =
        when {
            // targetId passes through Integer.valueOf before it reaches wizard, and the second
            // argument is always true here.
            message.msgType == wizardMsgType -> wizardNavigationRouter.wizard(Integer.valueOf(message.targetId), true)
            else -> null
        }

    companion object {
        private const val wizardMsgType = 15
    }
}
