/*
 * Builds and posts Android notifications, keeps the system's notification channels and groups
 * matched to a configured set of channel specs, and stores per-channel, sound and vibration
 * preferences through a settings provider. Posting runs through the three-argument notify. It
 * first recreates channels if the system's ids differ from the configured ones, then normalises
 * and checks the channel id. Before Oreo it also applies the stored per-channel switch. It then
 * fills the builder, loads the large icon, cancels older notifications that share the collapse
 * key, posts, and reports a shown event to analytics. Preferences are read fresh from the settings
 * on every access, and each change commits a modified copy of the settings.
 */
package cz.pridador.base.notification.navigation.manager

import android.annotation.TargetApi
import android.app.NotificationManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.text.format.DateUtils

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.api.notification.api.NotificationController
import cz.pridador.base.api.notification.api.NotificationConfig
import cz.pridador.base.api.notification.api.NotificationActions
import cz.pridador.base.api.notification.api.model.NotificationMsg
import cz.pridador.base.api.notification.api.model.data.Notification
import cz.pridador.base.api.notification.api.model.data.NotificationResource
import cz.pridador.base.notification.model.data.NotificationSettings
import cz.pridador.base.repository.utils.settings.SettingsProvider
import cz.pridador.base.svg.util.ImageRequestBuilder
import cz.pridador.base.utils.ktx.scaleAndRecycleBitmap
import cz.pridador.base.utils.ktx.isPreNougat
import cz.pridador.base.utils.ktx.isPreOreo
import app.logging.api.EventLogger
import notification.ChannelSpec
import notification.ChannelGroupSpec

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import coroutines.dispatchers.DispatchersProvider

import java.util.Locale

class NotificationManagerImpl(
    private val config: NotificationConfig,
    private val context: Context,
    private val channels: Set<ChannelSpec>,
    private val eventLogHelper: EventLogger,
    private val settingsPersistence: SettingsProvider<NotificationSettings>,
    private val notificationAnalytics: NotificationActions,
) : NotificationController {

    /**
     * Resolved on first use; the cast throws if the system service lookup yields null.
     */
    private val manager by lazy {
        ContextCompat.getSystemService(context, NotificationManager::class.java) as NotificationManager
    }

    /**
     * Decoded once from the launcher icon resource and reused as the fallback for every
     * notification without a usable remote icon.
     */
    private val defaultLargeIcon by lazy {
        BitmapFactory.decodeResource(context.resources, config.alzaAppLauncherIconResId(context))
    }

    /**
     * Blocks the calling thread on the IO dispatcher. The default icon is returned when there is
     * no URL, when loading or scaling throws, or when withTimeoutOrNull yields null after 15 000
     * ms.
     */
    private fun getLargeIconBitmap(notification: NotificationResource): Bitmap =
        runBlocking(DispatchersProvider.io) {
            withTimeoutOrNull(IMAGE_LOADING_TIMEOUT_IN_MILLIS) {
                when (notification.largeIconUrl) {
                    null -> defaultLargeIcon
                    else -> {
                        // The loaded bitmap is scaled to the platform's large-icon width and
                        // height resources.
                        val request = ImageRequestBuilder.with(context)
                            .load(notification.largeIconUrl)
                        try {
                            request
                                .get()
                                .scaleAndRecycleBitmap(
                                    context.resources,
                                    android.R.dimen.notification_large_icon_width,
                                    android.R.dimen.notification_large_icon_height
                                )
                        } catch (e: Exception) {
                            defaultLargeIcon
                        }
                    }
                }
            } ?: defaultLargeIcon
        }

    /**
     * The result is the spec id when it is registered, otherwise the default channel's id. For
     * example, "callOut" becomes "callout" and is logged at TRACE if "callout" is in channels. An
     * unknown "promo" is logged at ERROR and replaced, and null is logged at WARNING and replaced.
     */
    private fun getValidChannelId(notification: NotificationResource): String {
        var channelId = notification.channelId
        channelId = when (channelId) {
            // "callOut" is treated as the "callout" channel
            "callOut" -> "callout"
            else -> channelId
        }

        when(channelId) {
            null -> {
                logChannelUsage(
                    EventLogParams.Severity.WARNING,
                    "Notification {title: ${notification.title}; text: ${notification.text}} has been created with channelId as null"
                )
                channelId = config.defaultChannel().id
            }
            in channels.map { it.id } -> {
                logChannelUsage(
                    EventLogParams.Severity.TRACE,
                    "Notification {title: ${notification.title}; text: ${notification.text}} has " +
                            "been created with channelId:${channelId}"
                )
            }
            else -> {
                logChannelUsage(
                    EventLogParams.Severity.ERROR,
                    "Notification {title: ${notification.title}; text: ${notification.text}} has " +
                            "been created with channelId:$channelId that is not registered"
                )
                channelId = config.defaultChannel().id
            }
        }


        return channelId
    }

    /**
     * The message is wrapped in an Exception so that it travels as the throwable of a
     * channel-usage event.
     */
    private fun logChannelUsage(severity: EventLogParams.Severity, msg: String) {
        eventLogHelper.sendEventLog(
            severity = severity,
            errorType = EventLogParams.ErrorType.GENERAL_NOTIFICATION_CHANNEL_USAGE,
            throwable = Exception(msg)
        )
    }

    /**
     * Compares only id sets, so a group missing on either side triggers an update, but renamed
     * existing groups do not. Specs without a group add nothing.
     */
    @TargetApi(26)
    private fun notificationChannelGroupsNeedUpdate(): Boolean {
        val notificationChannelGroupIds = manager.notificationChannelGroups
            .map { it.id }
            .toSet()
        val appChannelGroupIds = channels
            .mapNotNull { it.group?.id }
            .toSet()
        return notificationChannelGroupIds != appChannelGroupIds
    }

    /**
     * Compares only ids; a channel that exists on both sides with different properties does not
     * count as a change.
     */
    @TargetApi(26)
    private fun notificationChannelsNeedUpdate(): Boolean {
        val notificationChannelIds = manager.notificationChannels
            .map { it.id }
            .toSet()
        val appChannelIds = channels
            .map { it.id }
            .toSet()
        return notificationChannelIds != appChannelIds
    }

    private fun notified(notification: NotificationResource, channelId: String) {
        // Analytics report a notification as shown only when the user can see it. On Oreo and
        // later that also needs the channel the notification was posted to to have an importance
        // that is not NONE.
        val notificationEnabled = when {
            // NotificationManager.areNotificationsEnabled exists only from Nougat, so the compat
            // wrapper is used before that. On Oreo and later, a channel unknown to the system
            // gives a null importance, which is not NONE, so only the app-wide switch gates the
            // event.
            isPreNougat() -> NotificationManagerCompat.from(context).areNotificationsEnabled()
            isPreOreo() -> manager.areNotificationsEnabled()
            else -> manager.areNotificationsEnabled() &&
                manager.getNotificationChannel(channelId)?.importance != NotificationManager.IMPORTANCE_NONE
        }
        if (notificationEnabled) {
            // Blocks the posting thread until the suspend analytics call returns.
            runBlocking { notificationAnalytics.shown(notification) }
        }
    }

    override fun cancel(id: Int) {
        manager.cancel(id)
    }

    override fun isChannelEnabled(channel: ChannelSpec): Boolean = isEnabled(channel)

    /**
     * A channel is enabled unless its id is in the stored disabled set, so a channel that was
     * never toggled counts as enabled. In notify this gate is applied only before Oreo.
     */
    internal fun isEnabled(channel: ChannelSpec): Boolean {
        return channel.id !in settingsPersistence.settings.disabledChannels
    }

    override val isSoundEnabled: Boolean get() = settingsPersistence.settings.soundEnabled

    override val isVibrationEnabled: Boolean get() = settingsPersistence.settings.vibrateEnabled

    /**
     * Wraps the notification in a NotificationResource and delegates to the resource overload.
     */
    override fun notify(id: Int, notification: Notification) {
        notify(id, NotificationResource(notification))
    }

    @TargetApi(26)
    override fun possibleNotificationChannelsUpdate() {
        if (isPreOreo()) {
            return
        }
        // Runs at the start of every notify, so channels are created on first post and recreated
        // only when the id sets drift.
        if(notificationChannelsNeedUpdate() || notificationChannelGroupsNeedUpdate()) {
            updateNotificationChannels()
        }
    }

    internal fun setEnabled(channel: ChannelSpec, enabled: Boolean) {
        val disabledChannels = settingsPersistence.settings.disabledChannels
        // Both branches end in toSet, so each id is stored once. Disabling "news" twice keeps one
        // entry, and one enable removes it.
        val updatedDisabledChannels = if (enabled) {
            disabledChannels.filter { it != channel.id }
        } else {
            disabledChannels + channel.id
        }

        settingsPersistence.commitSettings(
            settingsPersistence.settings.copy(
                disabledChannels = updatedDisabledChannels.toSet()
            )
        )
    }

    /**
     * Commits a copy of the settings with only this field changed.
     */
    override fun setSoundEnabled(value: Boolean) {
        settingsPersistence.commitSettings(settingsPersistence.settings.copy(soundEnabled = value))
    }

    override fun setVibrationEnabled(value: Boolean) {
        settingsPersistence.commitSettings(settingsPersistence.settings.copy(vibrateEnabled = value))
    }

    /**
     * Reads the current state and writes its negation, so two toggles restore the original value.
     */
    override fun toggleChannel(channel: ChannelSpec) {
        setEnabled(channel, !isEnabled(channel))
    }

    /**
     * Creates or updates all notification channel groups and channels defined in [channels].
     *
     * When a language code is given, the groups and channels are built with the application context
     * configured for that locale.
     * @param languageCode - language code, e.g. "en" or "cs"
     *
     */
    override fun updateNotificationChannels(languageCode: String?) {
        // Channels and groups exist only from Oreo, so nothing is created on older systems.
        if(isPreOreo()) {
            return
        }
        // With a language code, a copy of the current configuration with the locale replaced gives
        // a context whose resources resolve in that language, such as "cs". Without one, the value
        // is null and the instance's context is used.
        val context = languageCode?.let {
            context.applicationContext.createConfigurationContext(Configuration(context.resources.configuration).apply {
                setLocale(Locale(languageCode))
            })
        }

        // Several channels may share a group; distinctBy keeps the first spec per group id so each
        // group is created once, before any channel that refers to it.
        val groupSpecs = channels.mapNotNull(ChannelSpec::group).distinctBy(ChannelGroupSpec::id)
        for (group in groupSpecs) {
            manager.createNotificationChannelGroup(group.build(context ?: this.context))
        }

        for (channel in channels) {
            // Creating a channel with an existing id updates it instead of adding a second one, so
            // repeated calls are allowed.
            manager.createNotificationChannel(channel.build(context ?: this.context))
        }
    }

    override fun notify(id: Int, notification: NotificationMsg, apiUrl: String?, apiRequiredVersion: String?) {
        notify(
            id,
            NotificationResource(notification, apiUrl, apiRequiredVersion),
            {
                // The custom sound is applied only when the user allows sound and the message
                // carries one. From Oreo on, the channel's sound governs instead.
                if (isSoundEnabled && notification.soundUri != null) {
                    it.setSound(notification.soundUri)
                }
                it
            }
        )
    }

    override fun notify(id: Int, notification: NotificationResource, apply: (NotificationCompat.Builder) -> NotificationCompat.Builder) {
        // Must run before posting, because from Oreo a notification needs an existing channel.
        possibleNotificationChannelsUpdate()

        val validChannelId = getValidChannelId(notification)

        // Before Oreo the stored switch replaces system channels. Comparing with true makes both a
        // disabled channel (false) and an id missing from channels (null) return without posting.
        if (isPreOreo() && channels.firstOrNull { it.id == validChannelId }?.let(::isEnabled) != true)
            return

        // A missing title falls back to the configured default title.
        val builder = NotificationCompat.Builder(context, validChannelId)
            .setSmallIcon(config.alzaIconResId())
            .setColor(config.defaultAccentColor(context))
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
            .setContentTitle(notification.title ?: config.defaultNotificationTitle(context))


        // The collapse key doubles as the group key, which the cancel step below matches against.
        notification.collapseKey?.let(builder::setGroup)
        // An explicit intent wins; otherwise a content intent is built from the id and extras.
        builder.setContentIntent(notification.intent ?: config.contentPendingIntent(context, id, notification.extras))

        builder.setContentText(notification.text)

        // This call can block for up to 15 seconds. BigTextStyle shows the full text when
        // expanded.
        builder.setLargeIcon(getLargeIconBitmap(notification))
            .setStyle(NotificationCompat.BigTextStyle().bigText(notification.text))

        // Before Oreo, lights, sound and vibration are set per notification; from Oreo they come
        // from the channel. The LED blinks blue, 1000 / 2 = 500 ms on and 500 ms off.
        if(isPreOreo()) {
            builder.setLights(Color.BLUE, DateUtils.SECOND_IN_MILLIS.toInt() / 2, DateUtils.SECOND_IN_MILLIS.toInt() / 2)

            if(isSoundEnabled) {
                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            }
            if(isVibrationEnabled) {
                builder.setVibrate(ChannelSpec.Vibration.PATTERN_SHORT)
            }
        }

        // Runs after the defaults, so the caller can override them; only its changes to the
        // builder matter, since the returned builder is not used.
        apply.invoke(builder)

        //Cancel other notifications if collapseKey is defined
        val groupCondition =  notification.collapseKey
        // Every active notification whose group key ends with the collapse key is cancelled by id
        // before posting, so only the newest of that group stays.
        if (groupCondition != null) {
            manager.activeNotifications
                    .filter { it.groupKey.endsWith(groupCondition) }
                    .forEach { manager.cancel(it.id) }
        }
        // Posting with an id that is already shown replaces that notification.
        manager.notify(id, builder.build())
        // Analytics are told only after the system accepted the post.
        notified(notification, validChannelId)
    }
}

/**
 * 15 × 1000 = 15 000 ms, the limit for loading a large icon.
 */
private const val IMAGE_LOADING_TIMEOUT_IN_MILLIS = 15 * DateUtils.SECOND_IN_MILLIS
