/*
 * Schedules reminder broadcasts through AlarmManager and builds the intents they carry.
 * getNotificationIntent packs the reminder time, title and message as extras. createReminder wraps
 * such an intent in a broadcast PendingIntent that fires at a wall-clock time.
 */
package cz.pridador.base.reminder.util

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.storage.AppInfoProvider
import app.storage.KClassProvider

class ReminderAlarmScheduler(
    private val appProvider: AppInfoProvider,
    private val systemServiceProvider: KClassProvider,
) {

    companion object

    private fun getRemindOpenAppAction(): String = "${appProvider.app().packageName}.intent.action.REMIND_OPEN_APP"

    @SuppressLint("UnspecifiedImmutableFlag")
    fun createReminder(
        context: Context,
        i: Intent,
        requestCode: Int,
        time: Long,
    ) {
        // If the provider cannot supply an AlarmManager, no reminder is scheduled and nothing
        // reports it.
        val alarmManager =
            systemServiceProvider.get(AlarmManager::class) ?: return
        // RTC expects the time in milliseconds since the epoch. With FLAG_UPDATE_CURRENT, an equal
        // intent under the same requestCode reuses one PendingIntent, so scheduling it again
        // replaces the earlier alarm and its extras.
        alarmManager.set(
            AlarmManager.RTC,
            time,
            PendingIntent.getBroadcast(
                context.applicationContext,
                requestCode,
                i,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
    }

    fun getNotificationIntent(
        context: Context,
        broadcastReceiverClass: Class<out BroadcastReceiver>,
        remindTimeInMillis: Long,
        action: String,
        title: String,
        message: String): Intent {
        return Intent(context.applicationContext, broadcastReceiverClass).apply {
            // ReminderService drops intents whose action is null or empty, and it reads the title
            // and message extras by these same keys.
            this.action = action
            putExtra("remindTime", remindTimeInMillis)
            putExtra("title", title)
            putExtra("message", message)
        }
    }

    private fun getNotificationIntent(
        context: Context,
        remindTimeInMillis: Long,
        action: String,
        messageTitle: String,
        text: String,
    ): Intent {
        return getNotificationIntent(context, ReminderBroadcastReceiver::class.java, remindTimeInMillis, action, messageTitle, text)
    }
}
