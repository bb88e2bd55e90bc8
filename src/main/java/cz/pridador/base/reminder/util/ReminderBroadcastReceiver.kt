/*
 * Passes each received reminder broadcast to ReminderService as queued work under the fixed job id
 * 1001, with the intent unchanged.
 */
package cz.pridador.base.reminder.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService

class ReminderBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        JobIntentService.enqueueWork(
            context,
            ReminderService::class.java,
            // job id of the reminder work
            1001,
            intent
        )
    }
}
