/*
 * Fetches navigation and user data over HTTP through the inherited client and deserializes each
 * response body into its model. Both methods share one error path: a ClientRequestException (a 4xx
 * reply in Ktor's client) is turned into a repository exception. It first tries an optional
 * status-code lookup, then parses the body as ErrorMessageResponse and passes its message with the
 * status code to statusCodeToException.
 */
package cz.pridador.base.user.web.api

import cz.pridador.base.repository.utils.api.BaseApi
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.repository.utils.statusCodeToException
import cz.pridador.base.user.common.repository.model.Navigation
import cz.pridador.base.user.web.data.repository.model.response.UserData
import io.ktor.client.HttpClient
import io.ktor.client.features.ClientRequestException
import io.ktor.client.request.get
import io.ktor.client.statement.readText
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class UserWebKtorService(httpClient: HttpClient) : BaseApi(httpClient) {

    suspend fun getNavigation(): Navigation {
        // Maps a status code to a custom exception factory (description, body) -> Throwable
        val mapperToRepositoryException = emptyList<Pair<Int, ((String, String) -> Throwable)?>>()
        try {
            return httpClient.get<Navigation>("/api/navigation")
        } catch (e: ClientRequestException) {
            // The body is read once here and reused by both the factory lookup and the JSON parse.
            val responseText = e.response.readText()
            // The first entry whose code equals the response status supplies the factory; with
            // this list empty, control always falls through to the generic path below.
            mapperToRepositoryException
                .firstOrNull { it.first == e.response.status.value }
                ?.second
                ?.let { throw it(e.response.status.description, responseText) }
            // Lenient parsing with unknown keys ignored lets an error body carry extra fields, and
            // explicitNulls = false lets missing nullable fields read as null.
            val json = Json {
                ignoreUnknownKeys = true
                isLenient = true
                explicitNulls = false
            }
            // runCatching turns a non-JSON or mismatched body into null, so the status description
            // becomes the message; for example, a 404 with an HTML body throws with "Not Found".
            val errorResponse = runCatching {
                json.decodeFromString<ErrorMessageResponse>(responseText)
            }.getOrNull()
            throw statusCodeToException(
                e.response.status.value,
                errorResponse?.message ?: e.response.status.description
            )
        }
    }

    suspend fun getUserData(): UserData {
        // Maps a status code to a custom exception factory (description, body) -> Throwable
        val mapperToRepositoryException = emptyList<Pair<Int, ((String, String) -> Throwable)?>>()
        try {
            // Same flow as getNavigation, against the user-data endpoint.
            return httpClient.get<UserData>("/services/restservice.svc/v2/getUserData")
        } catch (e: ClientRequestException) {
            val responseText = e.response.readText()
            mapperToRepositoryException
                .firstOrNull { it.first == e.response.status.value }
                ?.second
                ?.let { throw it(e.response.status.description, responseText) }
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
