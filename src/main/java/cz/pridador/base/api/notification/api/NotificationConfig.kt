/*
 * Supplies app-specific notification settings, such as the default channel, icons, accent color,
 * default title and FCM application type. It also gives a default way to build the tap
 * PendingIntent that reopens the app's launcher activity.
 */
package cz.pridador.base.api.notification.api

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import notification.ChannelSpec

interface NotificationConfig {
    fun defaultChannel(): ChannelSpec
    fun fcmApplicationType(): Int
    fun defaultAccentColor(context: Context): Int
    fun alzaIconResId(): Int
    fun alzaAppLauncherIconResId(context: Context): Int
    fun defaultNotificationTitle(context: Context): String?

    @SuppressLint("UnspecifiedImmutableFlag")
    fun contentPendingIntent(
        ctx: Context,
        requestCode: Int,
        extras: (Intent) -> Intent,
    ): PendingIntent {
        // This is null when the package has no launcher activity, and then extras is never
        // applied.
        val launchIntent = ctx.packageManager
            .getLaunchIntentForPackage(ctx.packageName)
            ?.apply {
                // This assignment replaces any flags already set on the intent.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                extras(this)
            }
        // FLAG_ONE_SHOT lets the intent be sent only once, and FLAG_IMMUTABLE stops the sender
        // from filling in or changing it.
        return PendingIntent.getActivity(
            ctx,
            requestCode,
            launchIntent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE,
        )
    }
}
