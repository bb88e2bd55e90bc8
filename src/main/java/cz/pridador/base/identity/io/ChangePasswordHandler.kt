/*
 * Parses a change-password JSON reply and reports the outcome through the caller's Bundle instead
 * of returning provider operations.
 */
package cz.pridador.base.identity.io

import android.content.ContentProviderOperation
import android.os.Bundle
import cz.pridador.base.identity.model.response.ChangePasswordResponse
import cz.pridador.base.ws.ResourceParser
import com.google.gson.Gson

class ChangePasswordHandler(
    private val gson: Gson
) : ResourceParser() {

    override fun parse(json: String?, params: Bundle): ArrayList<ContentProviderOperation>? {
        val result = gson.fromJson(json, ChangePasswordResponse::class.java)

        // Gson yields null for null or empty input, which sets errorCode to 1. A parsed reply is
        // stored under ChangePasswordResponse.
        if (result != null) {
            params.putParcelable("ChangePasswordResponse", result)
        } else {
            params.putInt("errorCode", 1)
        }

        return null
    }
}
