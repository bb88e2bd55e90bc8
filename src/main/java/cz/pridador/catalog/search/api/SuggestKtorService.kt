/*
 * Fetches search suggestions over Ktor and turns failed responses into app exceptions. A
 * ClientRequestException is first matched against per-status handlers. If none applies, its body
 * is read as an error message, and the thrown exception carries the best text found.
 */
package cz.pridador.catalog.search.api

import cz.pridador.base.repository.utils.api.BaseApi
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.repository.utils.statusCodeToException
import cz.pridador.catalog.search.model.response.Suggest
import io.ktor.client.HttpClient
import io.ktor.client.features.ClientRequestException
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.readText
import io.ktor.http.takeFrom
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class SuggestKtorService(httpClient: HttpClient) : BaseApi(httpClient) {

    suspend fun getSuggest(searchTerm: String): Suggest {
        // Status-specific error mappers; none are registered for this endpoint
        val errorHandlers = emptyList<Pair<Int, ((String, String) -> Throwable)?>>()
        try {
            // Only ClientRequestException is caught here, so any other failure propagates
            // unchanged.
            return httpClient.get<Suggest>(scheme = "http", host = "localhost", port = 0) {
                url.takeFrom("api/catalog/v1/search")
                parameter("searchTerm", searchTerm)
            }
        } catch (e: ClientRequestException) {
            val type = e.response.status
            val message = e.response.readText()
            val exception = errorHandlers.firstOrNull { (code) -> code == type.value }
            // A matching pair whose handler is null falls through to the generic path below.
            exception?.second?.let { throw it(type.description, message) }
            val json = Json {
                ignoreUnknownKeys = true
                isLenient = true
                explicitNulls = false
            }
            // A body that fails to parse yields null, so a 404 with a plain-text body ends up with
            // the status description, such as Not Found.
            val errorMessage = try {
                json.decodeFromString<ErrorMessageResponse>(message)
            } catch (e: Throwable) {
                null
            }
            throw statusCodeToException(type.value, errorMessage?.message ?: type.description)
        }
    }
}
