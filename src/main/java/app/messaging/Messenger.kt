package app.messaging

import android.content.Context
import android.os.Bundle
import cz.pridador.base.repository.utils.AuthStatusInvalidException
import cz.pridador.base.repository.utils.CaptchaFailedException
import cz.pridador.base.repository.utils.SilentFailException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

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
    @Throws(
        SocketTimeoutException::class,
        AuthStatusInvalidException::class,
        UnknownHostException::class,
        CaptchaFailedException::class,
        SilentFailException::class,
    )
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
