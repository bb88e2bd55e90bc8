/*
 * Decides whether an OkHttp response demands a two-factor step by decoding its JSON body and
 * matching the error code, ignoring case; token fetching is inherited.
 */
package cz.pridador.base.net.api.twofactor

import cz.pridador.base.form.api.FormSubmitter
import cz.pridador.base.net.model.response.ApiResponse
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import okhttp3.Response

internal class JsonTwoFactorApiRepository(
    formApiService: FormSubmitter,
    private val json: Json
) : TwoFactorApiRepository2(formApiService) {

    override fun isTwoFactor(response: Response): Boolean {
        return try {
            // peekBody copies the body, so later readers can still consume it.
            json.decodeFromString<ApiResponse?>(response.peekBody(Long.MAX_VALUE).string())
                ?.errorCode
                ?.equals(
                    other = "identityTwoFactorAuthentication",
                    ignoreCase = true,
                ) == true
        } catch (e: IllegalArgumentException) {
            // Bodies that cannot be decoded count as not two-factor.
            false
        }
    }
}
