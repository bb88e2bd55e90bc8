/*
 * Declares the notification controller. It posts and cancels notifications by integer id, built
 * from a Notification, a NotificationResource or a raw NotificationMsg. It also manages channels
 * and global sound and vibration switches.
 */
package cz.pridador.base.api.notification.api

import androidx.core.app.NotificationCompat
import cz.pridador.base.api.notification.api.model.NotificationMsg
import cz.pridador.base.api.notification.api.model.data.Notification
import cz.pridador.base.api.notification.api.model.data.NotificationResource
import notification.ChannelSpec

interface NotificationController {
    fun possibleNotificationChannelsUpdate()
    fun updateNotificationChannels(channelId: String? = null)
    fun notify(id: Int, notification: Notification)
    /**
     * The default transform returns the builder unchanged, so callers pass one only to add builder
     * settings.
     */
    fun notify(id: Int, resource: NotificationResource, transform: (NotificationCompat.Builder) -> NotificationCompat.Builder = { it })
    fun notify(id: Int, msg: NotificationMsg, header: String? = null, text: String? = null)
    fun cancel(id: Int)
    fun isChannelEnabled(channel: ChannelSpec): Boolean
    fun toggleChannel(channel: ChannelSpec)
    val isSoundEnabled: Boolean
    val isVibrationEnabled: Boolean
    fun setSoundEnabled(value: Boolean)
    fun setVibrationEnabled(value: Boolean)
}
