/*
 * Declares a notification channel spec with id "download": low importance, no launcher badge,
 * silent sound with default vibration, and a name taken from a string resource.
 */
package app.notification2

import androidx.core.app.NotificationManagerCompat
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import notification.ChannelSpec
import res.StringRes

object DownloadChannel: ChannelSpec {
    override val id: String = "download"
    override val name: StringResource = AndroidStringResource.fromInt(StringRes.download_channel_name)
    /**
     * IMPORTANCE_LOW lets the notification appear without playing a sound or showing on screen as
     * a heads-up.
     */
    override val importance: Int = NotificationManagerCompat.IMPORTANCE_LOW
    override val showBadge: Boolean = false
    override val sound: ChannelSpec.Sound = ChannelSpec.Sound.Silent
    override val vibration: ChannelSpec.Vibration = ChannelSpec.Vibration.Default
}
