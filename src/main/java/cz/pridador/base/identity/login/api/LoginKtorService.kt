/*
 * Sends admin credentials as a POST to the identity login endpoint and returns the decoded
 * AdminLogin. A client-error response becomes an exception. A matching factory from the status
 * table is used first. Otherwise statusCodeToException receives the server's error message, or the
 * status description if there is none.
 */
package cz.pridador.base.identity.login.api

import cz.pridador.base.identity.login.model.request.AdminCredentials
import cz.pridador.base.identity.login.model.response.AdminLogin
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

class LoginKtorService(httpClient: HttpClient) : BaseApi(httpClient) {
    @Suppress("LocalVariableName")
    suspend fun adminLogin(adminCredentials: AdminCredentials): AdminLogin {
            // Each entry pairs a status code with a factory that takes the status description and
            // the raw response body.
            val _errors = emptyList<Pair<Int, (String, String) -> Throwable>>()
            try {
                return httpClient.post<AdminLogin> {
                    url.takeFrom("api/identity/v1/login/LoginUserAdmin")
                    body = adminCredentials
                }
            } catch (ex: ClientRequestException) {
                // The body text is read once here so that the table factories and the JSON
                // fallback share the same string.
                val _errorBody = ex.response.readText()
                _errors.firstOrNull { it.first == ex.response.status.value }?.second?.let {
                    throw it(ex.response.status.description, _errorBody)
                }
                // Unknown fields are ignored, so a body like {"message":"Locked","code":7} still
                // yields the message "Locked".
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
