/*
 * Extends OkHttpMsgSender and overrides isPOSTMsg only to pass each call straight to the parent
 * implementation.
 */
package app.ws2

import android.content.Context
import android.os.Bundle
import cz.pridador.base.ws.OkHttpMsgSender

class PostCaller(context: Context): OkHttpMsgSender(context) {
	override fun isPOSTMsg(msgType: Int, params: Bundle): Boolean {
		return super.isPOSTMsg(msgType, params)
	}
}
