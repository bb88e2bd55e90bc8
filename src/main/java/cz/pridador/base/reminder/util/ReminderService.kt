/*
 * Turns a queued reminder intent into a system notification. onCreate injects the notification
 * controller and the logger, and onHandleWork checks the intent first. createNotification then
 * builds the notification from the title and message extras and attaches a tap intent. Subclasses
 * can override the open methods to choose the launch intent, notification id, request code and
 * extra actions.
 */
package cz.pridador.base.reminder.util

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.JobIntentService
import app.logging.api.EventLogger
import app.reminder.di.ReminderComponent
import cz.pridador.base.api.notification.api.NotificationController
import cz.pridador.base.api.notification.api.model.data.NotificationResource
import cz.pridador.base.utils.ktx.getAppContext
import java.util.Random
import javax.inject.Inject

open class ReminderService : JobIntentService() {

    companion object {
        private const val TITLE_EXTRA = "title"
        private const val MESSAGE_EXTRA = "message"
    }

    @Inject
    lateinit var notificationProvider: NotificationController

    @Inject
    internal lateinit var eventLogHelper: EventLogger

    override fun onCreate() {
        super.onCreate()
        // The application context must implement ReminderComponent.Factory; otherwise this cast
        // throws and the service cannot be created.
        val appContext = getAppContext()
        (appContext as ReminderComponent.Factory)
            .getComponent(appContext)
            .inject(this)
    }

    override fun onHandleWork(intent: Intent) {
        if (!canProcessIntent(intent)) return
        // canProcessIntent has already rejected a null action, so this never throws here.
        val action = requireNotNull(intent.action)

        createNotification(intent, action)
    }

    open fun createNotification(
        intent: Intent,
        action: String,
    ) {
        // If there is no launch intent, no notification is posted.
        val contentIntent = getContentIntent(intent, action) ?: return
        notificationProvider.notify(getNotificationId(intent, action), NotificationResource(
            title = intent.getStringExtra(TITLE_EXTRA),
            text = intent.getStringExtra(MESSAGE_EXTRA),
            intent = contentIntent,
        )) {
            addActionsToNotification(it, intent, action)
            it
        }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun getContentIntent(
        intent: Intent,
        action: String,
    ): PendingIntent? {
        val openIntent = getOpenIntent(action, intent.extras) ?: return null
        return PendingIntent.getActivity(
            applicationContext, getRequestCode(intent.extras), openIntent, PendingIntent
                .FLAG_UPDATE_CURRENT or PendingIntent
                .FLAG_IMMUTABLE
        )
    }

    open fun addActionsToNotification(
        builder: NotificationCompat.Builder,
        intent: Intent,
        action: String,
    ) {
    }

    open fun getOpenIntent(
        action: String,
        extras: Bundle?,
    ): Intent? =
        applicationContext.packageManager.getLaunchIntentForPackage(applicationContext.packageName)

    /**
     * By default the id is a random number from 0 to 999, so reminders rarely replace each other,
     * though two of them can share an id.
     */
    open fun getNotificationId(
        intent: Intent,
        action: String,
    ): Int = Random().nextInt(1000)

    /**
     * With the default value 0 and FLAG_UPDATE_CURRENT, equal open intents share one
     * PendingIntent, and the latest notification sets its extras.
     */
    open fun getRequestCode(extras: Bundle?): Int = 0

    fun canProcessIntent(intent: Intent): Boolean {
        // Intents built by ReminderAlarmScheduler.getNotificationIntent pass this check whenever
        // they are given a non-empty action.
        if (intent.extras == null || intent.action.isNullOrEmpty()) {
            return false
        }
        return true
    }

    fun getBaseEventLogHelper(): EventLogger = eventLogHelper
}
