package cz.pridador.base.notification.resolver

import cz.pridador.base.api.notification.api.model.NotificationMsg
import cz.pridador.base.api.web.navigation.model.WebParams
import cz.pridador.base.utils.navigation.command.NavCommand
import notification.NotificationResolver
import web.WebNavigationRouter

/**
 * Opens a notification whose target is a web address in the app's web screen; the link resolver
 * before it in the set takes the addresses it can open itself.
 */
class WebNotificationResolver(
    private val webNavigation: WebNavigationRouter,
) : NotificationResolver {

    override fun resolveNotification(message: NotificationMsg): NavCommand? =
        message.targetId.takeIf { it.startsWith("http://") || it.startsWith("https://") }
            ?.let { webNavigation.web(WebParams(WebParams.WebRequest.Load(it))) }
}
