/*
 * Fetches the fixed ping endpoint and returns its decoded BaseResponse. If the request fails with
 * a ClientRequestException, a mapping for that status code in the local list supplies the
 * exception; otherwise statusCodeToException gets the server's error message or the status
 * description.
 */
package cz.pridador.base.setup.web.api

import cz.pridador.base.api.serverconfig.api.model.BaseResponse
import cz.pridador.base.repository.utils.api.BaseApi
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.repository.utils.statusCodeToException
import io.ktor.client.HttpClient
import io.ktor.client.features.ClientRequestException
import io.ktor.client.request.get
import io.ktor.client.statement.readText
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class PingKtorService(httpClient: HttpClient) : BaseApi(httpClient) {

    suspend fun ping(): BaseResponse {

        // Each pair maps a status code to a factory that takes the status description and the raw
        // body. While the list is empty, every client error takes the generic path.
        val exceptions = emptyList<Pair<Int, (String, String) -> Throwable>>()

        return try {
            httpClient.get<BaseResponse>("/services/restservice.svc/v1/ping")
        } catch (e: ClientRequestException) {
            val body = e.response.readText()
            // A mapping registered for the status code takes precedence over the generic error
            exceptions.firstOrNull { (code, _) -> code == e.response.status.value }?.second?.let {
                throw it(e.response.status.description, body)
            }
            val json = Json {
                ignoreUnknownKeys = true
                isLenient = true
                explicitNulls = false
            }
            // A body that does not decode as an ErrorMessageResponse yields null, so a 404 with a
            // plain-text body reports "Not Found".
            val error = runCatching { json.decodeFromString<ErrorMessageResponse>(body) }.getOrNull()
            throw statusCodeToException(
                e.response.status.value,
                error?.message ?: e.response.status.description
            )
        }
    }
}
