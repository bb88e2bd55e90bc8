package cz.pridador.base.identity.ws

import android.content.Context
import android.os.Bundle

import cz.pridador.base.ws.OkHttpMsgSender

/**
 * Requests are sent as POST for the listed message types; all other types use the base class's
 * rule.
 */
class IdentityCaller(context: Context) : OkHttpMsgSender(context) {

    override fun isPOSTMsg(msgType: Int, params: Bundle): Boolean {

        // login, change password, create user and resend code are sent as POST
        if (msgType == 30001
                || msgType == 30004
                || msgType == 30006
                || msgType == 30011) {

            return  true
        }

        return super.isPOSTMsg(msgType, params)
    }

}
