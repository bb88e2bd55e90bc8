/*
 * Posts a watchdog request and turns HTTP client errors into exceptions. A successful call returns
 * the decoded BaseResponse. On a ClientRequestException the body is read once and offered first to
 * a status-specific mapper. It is then parsed as ErrorMessageResponse so its message reaches
 * statusCodeToException.
 */
package cz.pridador.catalog.detail.watchdog.api

import cz.pridador.base.api.serverconfig.api.model.BaseResponse
import cz.pridador.base.repository.utils.api.BaseApi
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.repository.utils.statusCodeToException
import cz.pridador.catalog.detail.watchdog.model.request.SetWatchdog
import io.ktor.client.HttpClient
import io.ktor.client.features.ClientRequestException
import io.ktor.client.request.post
import io.ktor.client.statement.readText
import io.ktor.http.takeFrom
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class WatchdogKtorService(httpClient: HttpClient) : BaseApi(httpClient) {

    suspend fun setWatchdog(setWatchdog: SetWatchdog): BaseResponse {
        // Status code specific error mappers; none are registered for this call
        val mapperToRepositoryException = emptyList<Pair<Int, ((String, String) -> Throwable)?>>()
        try {
            return httpClient.post<BaseResponse> {
                url.takeFrom("/api/watchdog/v1")
                body = setWatchdog
            }
        } catch (e: ClientRequestException) {
            // The body is read once up front because both the mapper and the JSON fallback need
            // the same text.
            val responseText = e.response.readText()
            val mapper = mapperToRepositoryException
                .firstOrNull { it.first == e.response.status.value }
                ?.second
            if (mapper != null) {
                throw mapper(e.response.status.description, responseText)
            }
            // Lenient settings let loosely formatted error bodies still decode. If decoding fails
            // anyway, runCatching yields null and the status description is used: a 400 with body
            // "oops" raises statusCodeToException(400, "Bad Request").
            val json = Json {
                ignoreUnknownKeys = true
                isLenient = true
                explicitNulls = false
            }
            val errorResponse = runCatching {
                json.decodeFromString<ErrorMessageResponse>(responseText)
            }.getOrNull()
            throw statusCodeToException(
                e.response.status.value,
                errorResponse?.message ?: e.response.status.description
            )
        }
    }
}
