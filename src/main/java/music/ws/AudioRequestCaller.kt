/*
 * Extends the OkHttp message sender with two audio message types. One is forced to POST. The other
 * is answered locally by probing its URL instead of being sent through the base sender. Every
 * other message type goes to the base implementation.
 */
package music.ws

import android.os.Bundle
import android.content.Context
import cz.pridador.base.ws.OkHttpMsgSender
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class AudioRequestCaller(context: Context) : OkHttpMsgSender(context) {
    override fun isPOSTMsg(msgType: Int, params: Bundle): Boolean {
        if (msgType == LOG_AUDIO_MP3) {
            return true
        }
        return super.isPOSTMsg(msgType, params)
    }

    override fun sendRequest(msgType: Int, url: String, msg: String?, params: Bundle): String? {
        // Returns the URL itself only when the connection succeeds and the reported content type
        // contains "audio". The literal string "null", any other content type or an I/O error
        // returns null.
        if (msgType == EXTRACT_AUDIO_MP3_URL) {
            try {
                if (url != "null") {
                    val openConnection = URL(url).openConnection()
                    try {
                        openConnection.connect()
                        if (openConnection.contentType?.contains("audio") == true)
                            return url
                    } finally {
                        (openConnection as? HttpURLConnection)?.disconnect()
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return null
        }
        return super.sendRequest(msgType, url, msg, params)
    }

    companion object {
        // Message types handled by this caller instead of the base sender
        private const val EXTRACT_AUDIO_MP3_URL = 525
        private const val LOG_AUDIO_MP3 = 552
    }
}
