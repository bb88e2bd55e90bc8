/*
 * Fetches a PeltaVio from a URL with the Ktor client and turns HTTP client errors into exceptions.
 * On a ClientRequestException it first looks for a status-specific exception factory, then parses
 * the error body, then calls statusCodeToException.
 */
package cz.pridador.catalog.detail.common.api.peltavio

import cz.pridador.base.repository.utils.api.BaseApi
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.repository.utils.statusCodeToException
import cz.pridador.catalog.detail.common.model.response.peltavio.PeltaVio
import io.ktor.client.HttpClient
import io.ktor.client.features.ClientRequestException
import io.ktor.client.request.get
import io.ktor.client.statement.readText
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class PeltaVioKtorService(
    httpClient: HttpClient,
) : BaseApi(httpClient) {

    suspend fun getPeltaVio(url: String): PeltaVio {
        // Status-code specific exception factories; none are registered for this request.
        val mapperToRepositoryException: List<Pair<Int, ((String, String) -> Throwable)?>> = emptyList()
        try {
            // The PeltaVio return type tells Ktor what type to deserialize the response body into.
            return httpClient.get(url)
        } catch (e: ClientRequestException) {
            // The body is read once and shared by the factory lookup and the JSON parse.
            val body = e.response.readText()
            val mapper = mapperToRepositoryException
                .firstOrNull { (status, _) -> status == e.response.status.value }
                ?.second
            if (mapper != null) {
                throw mapper(e.response.status.description, body)
            }
            // The lenient settings let error bodies with extra fields or loose formatting still
            // parse.
            val json = Json {
                ignoreUnknownKeys = true
                isLenient = true
                explicitNulls = false
            }
            // If the body is not a valid ErrorMessageResponse, this gives null and the message
            // falls back to the status description, so a 404 with an HTML body yields "Not Found".
            val response = runCatching {
                json.decodeFromString<ErrorMessageResponse>(body)
            }.getOrNull()
            throw statusCodeToException(
                e.response.status.value,
                response?.message ?: e.response.status.description,
            )
        }
    }
}
