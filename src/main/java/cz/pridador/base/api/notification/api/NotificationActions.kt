/*
 * Suspending callbacks for notification events (shown, clicked, deleted), each keyed by an
 * AppAction or a NotificationResource.
 */
package cz.pridador.base.api.notification.api

import cz.pridador.base.api.notification.api.model.data.NotificationResource
import cz.pridador.base.utils.action.model.data.AppAction

interface NotificationActions {
    suspend fun shown(action: AppAction)
    suspend fun shown(notification: NotificationResource)
    /**
     * Both the action and the label may be null.
     */
    suspend fun clicked(
        action: AppAction?,
        label: String?,
    )
    suspend fun deleted(action: AppAction)
}
