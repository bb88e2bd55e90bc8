/*
 * Token response that Gson maps from snake_case JSON keys; each field defaults to an empty string.
 */
package cz.pridador.base.net.model.response

import com.google.gson.annotations.SerializedName

class AuthResponse {
    @SerializedName("access_token")
    val accessToken: String = ""

    @SerializedName("token_type")
    val tokenType: String = ""

    @SerializedName("refresh_token")
    val refreshToken: String = ""
}
