package app.ws

import android.content.Context
import android.os.Bundle

import cz.pridador.base.ws.OkHttpMsgSender

class WsCaller(context: Context?) : OkHttpMsgSender(context) {

    /**
     * Time out for reading a WS response
     * @param msgType message type
     * @return timeout in milliseconds
     */
    override fun getMsgReadTimeout(msgType: Int): Int {
        return when (msgType) {
            // Type 1011 waits up to 60000 ms (60 s); other types keep the base class timeout.
            1011 -> 60000
            else -> super.getMsgReadTimeout(msgType)
        }
    }

    /**
     * Whether the http method is POST
     * @param msgType message type
     * @param params additional parameters
     * @return true if it's a POST method, false otherwise
     */
    override fun isPOSTMsg(msgType: Int, params: Bundle): Boolean {
        return when (msgType) {
            // Listed types are POST regardless of params; others defer to the base class.
            1004,
            1005,
            1008,
            1011,
            1014,
            1016,
            1018,
            1022,
            1023,
            1024,
            1025 -> true
            else -> super.isPOSTMsg(msgType, params)
        }
    }

    companion object
}
