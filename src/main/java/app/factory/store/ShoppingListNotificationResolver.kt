package app.factory.store

import cz.pridador.base.api.notification.api.model.NotificationMsg
import cz.pridador.base.utils.navigation.command.NavCommand
import navigation.shoppinglist.ShoppingListNavigation
import notification.NotificationResolver

/**
 * Opens the shopping lists for a shopping list notification; other types give null.
 */
class ShoppingListNotificationResolver(
    private val shoppingListNavigation: ShoppingListNavigation,
) : NotificationResolver {

    override fun resolveNotification(message: NotificationMsg): NavCommand? =
        when (message.msgType) {
            NOTIF_TYPE_SHOPPING_LIST -> shoppingListNavigation.shoppingLists()
            else -> null
        }

    companion object {
        /**
         * The one type code not taken by the other resolvers between the wizard (15) and the
         * discussion (17).
         */
        const val NOTIF_TYPE_SHOPPING_LIST = 16
    }
}
