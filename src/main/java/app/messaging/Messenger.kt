package app.messaging

import android.content.Context
import android.os.Bundle

/**
 * Abstraction for sending messages.
 */
interface Messenger {

    /**
     * Sends data.
     *
     * @param data content to be sent.
     * @param appContext application context.
     */
    fun sendMsg(
        appContext: Context,
        msgId: Int,
        data: Bundle,
    )

    /**
     * Tells whether the messenger requires a connection to be established to send the data.
     *
     * @return true if a connection is required; false otherwise.
     */
    fun requiresConnection(): Boolean {
        // By default no connection is needed. Messengers that need one override this.
        return false
    }

    /**
     * Cancels data sending.
     */
    fun cancel() {
    }
}
