/*
 * Wraps each HTTP call made with the shared client so that client-error responses become
 * repository exceptions. Subclasses pass their request as call to successfully. When Ktor throws
 * ClientRequestException, the response body is read once. A caller-supplied mapper for that status
 * code is tried first. Otherwise the body is parsed for a message, and the message and status code
 * are handed to statusCodeToException.
 */
package cz.pridador.base.repository.utils.api

import cz.pridador.base.repository.utils.RepositoryException
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.repository.utils.statusCodeToException
import io.ktor.client.HttpClient
import io.ktor.client.features.ClientRequestException
import io.ktor.client.statement.readText
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

abstract class BaseApi(protected val httpClient: HttpClient) {
    protected suspend inline fun <T> successfully(
        mapperToRepositoryException: List<Pair<Int, (String.(String) -> RepositoryException)?>> = emptyList(),
        call: HttpClient.() -> T
    ): T {
        return try {
            httpClient.call()
        } catch (exception: ClientRequestException) {
            val responseString = exception.response.readText()
            // The first pair whose code matches wins, even if its mapper is null. For example,
            // with [(404, null)] a 404 throws nothing here and falls through to the generic path.
            // The mapper receives the status description as receiver and the body as argument.
            mapperToRepositoryException.firstOrNull { (code) -> code == exception.response.status.value }?.second?.let {
                throw it.invoke(exception.response.status.description, responseString)
            }

            val jsonFormat = Json {
                ignoreUnknownKeys = true
                isLenient = true
                explicitNulls = false
            }

            // A body that is not valid JSON gives null here, so the status description is used as
            // the message.
            val message = runCatching {
                jsonFormat.decodeFromString<ErrorMessageResponse>(responseString)
            }.getOrNull()

            throw statusCodeToException(
                exception.response.status.value,
                message?.message ?: exception.response.status.description
            )
        }
    }
}
