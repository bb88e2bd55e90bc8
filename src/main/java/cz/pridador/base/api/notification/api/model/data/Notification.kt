package cz.pridador.base.api.notification.api.model.data

import cz.pridador.base.utils.action.model.data.AppAction

/**
 * Simplified notification data.
 *
 * @param title Title of a notification
 * @param body Body of a notification
 * @param iconUrl Url of an image which will be used as notification's thumbnail.
 * @param action Action attached to the notification.
 * @param channelId Id of a channel of the notification.
 * @param collapseKey Notification's collapseKey.
 * @param onStateChange Action attached to a change of the notification's state.
 * @param analyticsLabel Additional information.
 */
data class Notification(
    val title: String?,
    val body: String?,
    val iconUrl: String?,
    val action: AppAction,
    val channelId: String?,
    val collapseKey: String?,
    val onStateChange: AppAction?,
    val analyticsLabel: String?,
)
