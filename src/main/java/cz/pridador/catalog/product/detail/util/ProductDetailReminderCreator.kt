/*
 * Builds countdown notification intents for a product sale reminder and decides whether the
 * five-minute or one-minute wording applies. getCountdownIntent takes startTime, name and id
 * either from an incoming intent or as arguments. It formats the title and text and asks
 * ReminderAlarmScheduler for a base intent aimed at ProductDetailReminderBroadcastReceiver. It
 * then copies the three extras back onto that intent, so the next broadcast can be rebuilt the
 * same way.
 */
package cz.pridador.catalog.product.detail.util

import android.content.Context
import android.content.Intent
import com.russhwolf.settings.Settings
import cz.pridador.base.reminder.util.ReminderAlarmScheduler
import cz.pridador.base.time.timezoneCorrection

class ProductDetailReminderCreator(
    private val reminderCreator: ReminderAlarmScheduler,
    private val settingsFactory: Settings.Factory
) {
    companion object {}

    fun getCountdownIntent(context: Context, intent: Intent, action: String): Intent {
        val startTime = intent.getLongExtra("startTime", 0L)
        // requireNotNull throws IllegalArgumentException when the name extra is absent.
        val name = requireNotNull(intent.getStringExtra("name"))
        return getCountdownIntent(context, startTime, name, intent.getIntExtra("id", 0), action)
    }

    fun getStartTimeInMillis(intent: Intent): Long =
        intent.getExtras()?.getLong("startTime") ?: 0L

    /**
     * With start at 10:10 and a corrected now of 10:04, 10:05 >= 10:04 holds, so this returns
     * true.
     */
    fun isTimeToFirst(startTimeInMillis: Long) =
        startTimeInMillis - 5 * 60 * 1000 >= System.currentTimeMillis().timezoneCorrection(settingsFactory)

    fun getCountdownIntent(context: Context, startTime: Long, name: String, id: Int, action: String): Intent {
        val title = context.getString(ui.resources.R.string.title_sell_starts, name)
        val textMsg = context.getString(ui.resources.R.string.text_countdown_reminder)
        // The text shows "5" when the five-minute window still lies ahead and "1" otherwise.
        val minutes = if (isTimeToFirst(startTime)) 5 * 60 * 1000L else 60 * 1000L
        val text = String.format(textMsg, (minutes / 1000 / 60).toString())
        return reminderCreator.getNotificationIntent(
            context,
            ProductDetailReminderBroadcastReceiver::class.java,
            startTime,
            action,
            title,
            text
        ).apply {
            putExtra("id", id)
            putExtra("name", name)
            putExtra("startTime", startTime)
        }
    }
}
