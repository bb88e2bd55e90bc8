/*
 * Sends HTTP messages through an injected OkHttpClient and copies server error details from
 * response headers into the caller's Bundle. The client is injected in the constructor and handed
 * to the base class by getOkHttpClientInstance. Every message is reported as neither POST nor
 * PATCH, and the body comes unchanged from the base class.
 */
package cz.pridador.base.ws

import android.content.Context
import android.os.Bundle
import android.util.Base64
import cz.pridador.base.utils.resource.StringResource
import app.ws.di.WsComponent
import serialization.config.BundleCodec
import serialization.config.BundleSerializers
import javax.inject.Inject
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.Response

open class OkHttpMsgSender(context: Context?) : HttpRequest() {

    @Inject
    internal lateinit var okHttpClient: OkHttpClient

    init {
        // The context passed in must implement WsComponent.ComponentFactory; a null or other
        // context makes this cast throw before okHttpClient is set.
        val factory = context as WsComponent.ComponentFactory
        with(factory) { factory.component }.inject(this)
    }

    override fun isPOSTMsg(msgType: Int, params: Bundle): Boolean {
        return false
    }

    override fun isPATCHMsg(msgType: Int, params: Bundle): Boolean {
        return false
    }

    fun isSecureMsg(msgType: Int): Boolean {
        return false
    }

    override fun getBody(msgType: Int, msg: String?, params: Bundle): RequestBody {
        return super.getBody(msgType, msg, params)
    }

    override fun getOkHttpClientInstance(): OkHttpClient = okHttpClient

    override fun handleResponse(msgType: Int, response: Response, params: Bundle) {
        val appErrorCode = response.header("appErrorCode")
        appErrorCode?.let {
            // A present appErrorCode header is stored as errorCode; a non-numeric value makes
            // toInt throw NumberFormatException.
            params.putInt("errorCode", appErrorCode.toInt())
        }
        if (response.header("appErrorMsg").isNullOrEmpty().not()) {
            // The error message header carries a Base64-encoded string resource
            val appErrorMsg = response.header("appErrorMsg")
            // The decoded UTF-8 text is stored as a nested Bundle under errorMsg only when
            // StringResource.fromString returns non-null.
            val resource: StringResource? = StringResource.fromString(String(Base64.decode(appErrorMsg, Base64.DEFAULT), Charsets.UTF_8))
            if (resource != null) {
                params.putBundle("errorMsg", BundleCodec(BundleSerializers).encodeToBundle<StringResource>(resource, StringResource::class))
            }
        }
    }
}
