/*
 * Posts a logout reason to the identity audit log endpoint and returns the response body as an
 * untyped value. Failures take the same path as the login call. A matching factory from the status
 * table wins; otherwise statusCodeToException receives the decoded error message or the status
 * description.
 */
package cz.pridador.base.identity.login.api

import cz.pridador.base.identity.login.model.request.LogoutReason
import cz.pridador.base.repository.utils.api.BaseApi
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.repository.utils.statusCodeToException
import io.ktor.client.HttpClient
import io.ktor.client.features.ClientRequestException
import io.ktor.client.request.post
import io.ktor.client.statement.readText
import io.ktor.http.takeFrom
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class LogoutKtorService(httpClient: HttpClient) : BaseApi(httpClient) {
    @Suppress("LocalVariableName")
    suspend fun logLogoutReason(logoutReason: LogoutReason): Any {
            val _errors = emptyList<Pair<Int, (String, String) -> Throwable>>()
            try {
                return httpClient.post<Any> {
                    url.takeFrom("api/log/v1/identity/audit")
                    body = logoutReason
                }
            } catch (ex: ClientRequestException) {
                val _errorBody = ex.response.readText()
                // The first entry whose code equals the response status builds the thrown error.
                // Without a match, control falls through to the JSON fallback below.
                _errors.firstOrNull { it.first == ex.response.status.value }?.second?.let {
                    throw it(ex.response.status.description, _errorBody)
                }
                // Lenient parsing also accepts loosely formatted JSON, such as unquoted keys or
                // string values.
                val json = Json {
                    ignoreUnknownKeys = true
                    isLenient = true
                    explicitNulls = false
                }
                // A body that is not a valid error message falls back to the status description
                throw ex.response.status.value.statusCodeToException(
                    runCatching { json.decodeFromString<ErrorMessageResponse>(_errorBody) }.getOrNull()?.message
                        ?: ex.response.status.description
                )
            }
        }

}
