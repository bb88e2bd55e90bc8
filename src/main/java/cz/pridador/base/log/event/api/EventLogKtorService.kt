/*
 * Posts an event log to the logging endpoint through the shared Ktor client and turns client-error
 * responses into exceptions. On a ClientRequestException it reads the response body once, checks a
 * per-call list of status-code factories (empty here), then tries to parse the body as an
 * ErrorMessageResponse and passes its message, or the HTTP status description, to
 * statusCodeToException.
 */
package cz.pridador.base.log.event.api

import cz.pridador.base.log.event.model.request.EventLog
import cz.pridador.base.repository.utils.api.BaseApi
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.repository.utils.statusCodeToException
import io.ktor.client.HttpClient
import io.ktor.client.features.ClientRequestException
import io.ktor.client.request.post
import io.ktor.client.statement.readText
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class EventLogKtorService(
    httpClient: HttpClient
) : BaseApi(httpClient) {

    suspend fun logEvent(
        eventLog: EventLog
    ): Any {
        // Status-code specific exception factories; none are registered for this call.
        val mapperToRepositoryException = emptyList<Pair<Int, ((String, String) -> Throwable)?>>()
        // Only ClientRequestException is caught here; any other failure propagates to the caller
        // unchanged.
        return try {
            httpClient.post<Any>("/api/log/v2/logs") {
                body = eventLog
            }
        } catch (e: ClientRequestException) {
            // The body is read once so both the factory lookup and the fallback parse use the same
            // text.
            val responseText = e.response.readText()
            // A matching factory throws, so the code below runs only when no registered status
            // code matched.
            mapperToRepositoryException
                .firstOrNull { (statusCode, _) -> statusCode == e.response.status.value }
                ?.second
                ?.let { throw it(e.response.status.description, responseText) }
            val json = Json {
                ignoreUnknownKeys = true
                isLenient = true
                explicitNulls = false
            }
            // Falls back to the HTTP status description when the body is not an error message.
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
