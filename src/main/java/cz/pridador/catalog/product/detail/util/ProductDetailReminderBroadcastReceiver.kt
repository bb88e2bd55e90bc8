/*
 * Forwards every reminder broadcast unchanged to ProductDetailReminderService as JobIntentService
 * work under job id 1002.
 */
package cz.pridador.catalog.product.detail.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService

class ProductDetailReminderBroadcastReceiver : BroadcastReceiver() {

    public override fun onReceive(context: Context, intent: Intent) {
        JobIntentService.enqueueWork(context, ProductDetailReminderService::class.java, 1002, intent)
    }
}
