/*
 * Settings of the notification channel for music: default importance, no sound, no badge or
 * lights, allowed through Do Not Disturb and shown in full on the lock screen.
 */
package app.notification

import android.app.Notification
import android.app.NotificationManager

import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource

import app.res.catalog.StringIds
import notification.ChannelSpec

object MusicNotificationChannel : ChannelSpec {

    /**
     * The system identifies the channel by this id. Changing it creates a separate channel rather
     * than altering this one.
     */
    override val id = "music"
    override val name: StringResource = AndroidStringResource.fromInt(StringIds.musicChannelName)
    override val importance = NotificationManager.IMPORTANCE_DEFAULT
    override val showBadge = false
    override val lights = false
    override val bypassDnd = true
    override val lockscreenVisibility =
        ChannelSpec.LockscreenVisibility.NonDefault(Notification.VISIBILITY_PUBLIC)
    override val vibration: ChannelSpec.Vibration = ChannelSpec.Vibration.Default
    /**
     * Silent sound means the default importance level alerts without noise.
     */
    override val sound: ChannelSpec.Sound = ChannelSpec.Sound.Silent
}
