/*
 * Defines the "download" notification channel that DefaultDownloadNotifier posts to. It uses low
 * importance, hides the badge, has silent sound and default vibration, and takes its name from a
 * string resource.
 */
package cz.pridador.media.audio.notification

import android.app.NotificationManager
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.media.audio.R
import notification.ChannelSpec
import notification.ChannelSpec.Sound
import notification.ChannelSpec.Vibration

object DownloadNotificationChannel : ChannelSpec {
    /**
     * On Android, low importance shows notifications without sound, which matches the Silent sound
     * setting.
     */
    private const val IMPORTANCE_LEVEL = NotificationManager.IMPORTANCE_LOW
    private const val CHANNEL_ID = "download"

    override val id: String = CHANNEL_ID
    override val importance: Int = IMPORTANCE_LEVEL
    override val showBadge: Boolean = false
    override val name: StringResource = AndroidStringResource.fromInt(R.string.download_channel_name)
    override val sound: Sound = Sound.Silent
    override val vibration: Vibration = Vibration.Default
}
