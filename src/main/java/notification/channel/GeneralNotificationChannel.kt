/*
 * Specifies the "general" notification channel: its name resource, importance, group and
 * lockscreen visibility.
 */
package notification.channel

import android.app.Notification
import android.app.NotificationManager
import app.resources.styles.ResourceIdsStyle
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import notification.ChannelGroupSpec
import notification.ChannelSpec
import notification.ChannelSpec.LockscreenVisibility
import notification.group.DefaultChannelGroup

object GeneralNotificationChannel : ChannelSpec {
    override val id = "general"
    /**
     * The name is resolved from a resource ID through AndroidStringResource.
     */
    override val name: StringResource = AndroidStringResource.fromInt(ResourceIdsStyle.styleDialog)
    /**
     * The default importance level lets notifications make sound without appearing as heads-up
     * alerts.
     */
    override val importance = NotificationManager.IMPORTANCE_DEFAULT
    override val group: ChannelGroupSpec? = DefaultChannelGroup
    /**
     * Public visibility lets the full notification content show on the lockscreen.
     */
    override val lockscreenVisibility = LockscreenVisibility.NonDefault(Notification.VISIBILITY_PUBLIC)
}
