package app.notification.di

import app.notification.MusicNotificationChannel
import app.notification2.DownloadChannel
import notification.ChannelSpec
import notification.channel.GeneralNotificationChannel

/**
 * The notification channels of the media app: the general one, the music player's and the
 * downloads'.
 */
class NotificationChannelsModule {

    fun provideNotificationChannels(): Set<ChannelSpec> =
        setOf(GeneralNotificationChannel, MusicNotificationChannel, DownloadChannel)
}
