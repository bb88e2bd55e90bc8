/*
 * Serializes request bundles into JSON bodies for the identity messages: login, change password
 * and resend code each read their own bundle key. Any other message type returns an empty string.
 */
package cz.pridador.base.identity.ws

import android.os.Bundle

import cz.pridador.base.ws.JsonMessageBase

class IdentityMsgCreator : JsonMessageBase() {

    override fun createMsg(msgType: Int, params: Bundle): String {

        val gson = initGson()
        var msg = ""
        when (msgType) {

            // login
            30001 -> {
                // Login goes through a JSON tree so that removeZeros can act on the object before
                // it is turned into text.
                msg = gson.toJson(removeZeros(gson.toJsonTree(params["Login"]).asJsonObject))
            }

            // change password
            30004 -> {
                msg = gson.toJson(params["ChangePassword"])
            }

            // resend code
            30011 -> {
                msg = gson.toJson(params["resendCode"])
            }

        }

        return msg
    }

}
