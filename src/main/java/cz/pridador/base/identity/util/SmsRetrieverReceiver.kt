/*
 * Handles SMS retriever broadcasts: when the carried status is success, it hands the message text
 * to the SmsListener given at construction, while other actions, missing extras and other statuses
 * are ignored.
 */
package cz.pridador.base.identity.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsRetrieverReceiver(private val smsListener: SmsListener) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
            val extras: Bundle = intent?.extras ?: return

            // The casts assume the extras hold a Status and a String under these keys.
            val status = extras.get(SmsRetriever.EXTRA_STATUS) as Status
            if (status.statusCode == CommonStatusCodes.SUCCESS) {

                // Get SMS message contents
                val message = extras.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String
                smsListener.onMessage(message)
            }
        }
    }

    interface SmsListener {
        fun onMessage(message: String)
    }
}
