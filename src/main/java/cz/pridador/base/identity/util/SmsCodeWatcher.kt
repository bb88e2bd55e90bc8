/*
 * Starts the Play services SMS retriever and registers a receiver for its broadcasts; each message
 * is scanned for its first digit run, which is passed to the listener as an Int until release
 * unregisters the receiver.
 */
package cz.pridador.base.identity.util

import android.content.Context
import android.content.IntentFilter
import com.google.android.gms.auth.api.phone.SmsRetriever
import java.util.regex.Pattern

class SmsCodeWatcher(
    private val context: Context,
    private val codeListener: VerificationCodeListener
) {

    private val smsListener = object : SmsRetrieverReceiver.SmsListener {
        override fun onMessage(message: String) {
            val pattern = Pattern.compile("\\d+")
            val matcher = pattern.matcher(message)

            // Only the first digit run counts: "Code 0482, valid 5 min" gives 482, since toInt
            // drops the leading zero, and a run too long for Int throws and is dropped by the
            // catch.
            if (matcher.find()) {
                matcher.group(0)?.let {
                    try {
                        codeListener.onVerificationCode(it.toInt())
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    init {
        SmsRetriever.getClient(context).startSmsRetriever()
            .addOnFailureListener { onInitError(it) }
    }

    private val receiver = SmsRetrieverReceiver(smsListener)

    // Failures to start the SMS retriever are ignored
    private fun onInitError(e: Exception) {

    }


    fun release() {
        context.unregisterReceiver(receiver)
    }

    /**
     * This block must stay below receiver's declaration, since initializers run top to bottom and
     * receiver would otherwise still be null here.
     */
    init {
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        context.registerReceiver(
            receiver,
            intentFilter,
            "com.google.android.gms.auth.api.phone.permission.SEND",
            null
        )
    }

    companion object {}

    interface VerificationCodeListener {
        fun onVerificationCode(code: Int)
    }
}
