/*
 * Maps incoming notifications to navigation, choosing only by message type through the injected
 * router.
 */
package app.homepage.navigation

import cz.pridador.base.api.notification.api.model.NotificationMsg
import cz.pridador.base.utils.navigation.command.NavCommand
import notification.NotificationResolver
import router.CatalogHomepageNavigationRouter

class HomepageNotificationResolver(
    private val cataloghomepageNavigationRouter: CatalogHomepageNavigationRouter
) : NotificationResolver {

    /**
     * Types 0 and 11 both lead to the router's homepage command; any other type gives null, so
     * that notification causes no navigation.
     */
    override fun resolveNotification(message: NotificationMsg): NavCommand? = when (message.msgType) {
        0, 11 -> {
            cataloghomepageNavigationRouter.homepage()
        }
        else -> null
    }

    companion object
}
