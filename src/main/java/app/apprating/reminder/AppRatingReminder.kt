/*
 * Schedules and cancels the app rating reminder alarm, which targets
 * AppRatingReminderBroadcastReceiver. Both paths use request id 123. Setting the alarm hands
 * ReminderAlarmScheduler an absolute trigger time. Cancelling rebuilds a PendingIntent through the
 * same scheduler's getNotificationIntent and passes it to AlarmManager.cancel.
 */
package app.apprating.reminder

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.storage.AppInfoProvider
import cz.pridador.base.apprating.util.reminder.AppRatingReminderBroadcastReceiver
import cz.pridador.base.reminder.util.ReminderAlarmScheduler

class AppRatingReminder(private val appProvider: AppInfoProvider, private val reminderCreator: ReminderAlarmScheduler) {

    /**
     * Built from the current app's package name on every read, so a package "a.b" gives
     * "a.b.intent.action.REMIND_APP_RATING".
     */
    private val remindAppRatingAction: String
        get() = appProvider.app().packageName + ".intent.action.REMIND_APP_RATING"

    @SuppressLint("UnspecifiedImmutableFlag")
    fun cancelAppRatingReminder(context: Context) {
        try {
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(
                    PendingIntent.getBroadcast(
                            context,
                            REMIND_APP_RATING_REQUEST_ID,
                            reminderCreator.getNotificationIntent(
                                    context,
                                    AppRatingReminderBroadcastReceiver::class.java,
                                    System.currentTimeMillis(),
                                    remindAppRatingAction,
                                    "",
                                    ""),
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        } catch (ignore: Exception) {
            // Cancelling is best effort; failures are ignored.
        }
    }

    /**
     * delay is in milliseconds and is added to System.currentTimeMillis() to get the wall-clock
     * trigger time; for example, 86_400_000 fires one day later.
     */
    fun setAppRatingReminder(context: Context, delay: Long) {
        reminderCreator.createReminder(
                context,
                Intent(context.applicationContext, AppRatingReminderBroadcastReceiver::class.java),
                REMIND_APP_RATING_REQUEST_ID,
                System.currentTimeMillis() + delay
        )
    }

    companion object {
        /**
         * Shared request code that ties the set and cancel paths to the same alarm slot.
         */
        const val REMIND_APP_RATING_REQUEST_ID = 123
    }
}
