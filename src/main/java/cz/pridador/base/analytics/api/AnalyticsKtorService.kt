/*
 * Sends an app-open activity record to the backend, either under a signed-in user's id or under a
 * visitor's id, using the HttpClient inherited from BaseApi. Both methods share one error path. A
 * ClientRequestException has its body read as text and is offered to a per-status exception
 * factory list. Otherwise it becomes whatever statusCodeToException builds from the status code
 * and a message. Other exceptions pass through unchanged.
 */
package cz.pridador.base.analytics.api

import cz.pridador.base.analytics.model.request.LogOpenApp
import cz.pridador.base.repository.utils.RepositoryException
import cz.pridador.base.repository.utils.api.BaseApi
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.repository.utils.statusCodeToException
import io.ktor.client.HttpClient
import io.ktor.client.features.ClientRequestException
import io.ktor.client.request.post
import io.ktor.client.statement.readText
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class AnalyticsKtorService constructor(
    httpClient: HttpClient,
) : BaseApi(httpClient) {

    @Throws(RepositoryException::class)
    suspend fun logOpenAppAuthorized(userId: Int, logOpenApp: LogOpenApp): Any {
        // Status-code-specific exception factories; none are registered for this endpoint
        val mapperToRepositoryException = emptyList<Pair<Int, (String, String) -> Throwable>>()
        try {
            // The user id goes into the relative path, and the decoded response body is returned
            // as Any without further checks.
            return httpClient.post<Any>("/api/users/$userId/v1/activities") {
                body = logOpenApp
            }
        } catch (e: ClientRequestException) {
            // The body text is read once here and then reused by both the factory lookup and the
            // JSON fallback below.
            val text = e.response.readText()
            // The first entry whose code equals the response status wins, and its factory receives
            // the status description and the raw body text.
            mapperToRepositoryException
                .firstOrNull { it.first == e.response.status.value }
                ?.second
                ?.let { throw it(e.response.status.description, text) }
            // These lenient settings let error bodies with extra fields or omitted nullable fields
            // still decode.
            val json = Json {
                ignoreUnknownKeys = true
                isLenient = true
                explicitNulls = false
            }
            // Any decode failure, such as a plain-text body, yields null here instead of replacing
            // the HTTP error.
            val response = runCatching { json.decodeFromString<ErrorMessageResponse>(text) }.getOrNull()
            // For example, a 404 without a parsable message becomes statusCodeToException(404,
            // "Not Found").
            throw statusCodeToException(
                e.response.status.value,
                response?.message ?: e.response.status.description,
            )
        }
    }

    @Throws(RepositoryException::class)
    suspend fun logOpenAppUnauthorized(visitorId: Long, logOpenApp: LogOpenApp): Any {
        // Status-code-specific exception factories; none are registered for this endpoint
        val mapperToRepositoryException = emptyList<Pair<Int, (String, String) -> Throwable>>()
        try {
            // This follows the same flow as the user variant, but with a Long visitor id in the
            // visitors path.
            return httpClient.post<Any>("/api/visitors/$visitorId/v1/activities") {
                body = logOpenApp
            }
        } catch (e: ClientRequestException) {
            val text = e.response.readText()
            mapperToRepositoryException
                .firstOrNull { it.first == e.response.status.value }
                ?.second
                ?.let { throw it(e.response.status.description, text) }
            val json = Json {
                ignoreUnknownKeys = true
                isLenient = true
                explicitNulls = false
            }
            val response = runCatching { json.decodeFromString<ErrorMessageResponse>(text) }.getOrNull()
            throw statusCodeToException(
                e.response.status.value,
                response?.message ?: e.response.status.description,
            )
        }
    }
}
