/*
 * Posts a rating to the feedback endpoint and turns client-error responses into exceptions. On
 * success the response body is returned as BaseResponse. On a ClientRequestException the error
 * body is checked against per-status mappers; otherwise it is decoded for a message, which is
 * passed with the status code to statusCodeToException.
 */
package cz.pridador.base.apprating.api

import cz.pridador.base.api.serverconfig.api.model.BaseResponse
import cz.pridador.base.apprating.model.request.RatingRequest
import cz.pridador.base.repository.utils.api.BaseApi
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.repository.utils.statusCodeToException
import io.ktor.client.HttpClient
import io.ktor.client.features.ClientRequestException
import io.ktor.client.request.post
import io.ktor.client.statement.readText
import kotlinx.serialization.json.Json
import kotlinx.serialization.decodeFromString

class AppRatingKtorService(httpClient: HttpClient) : BaseApi(httpClient) {

    suspend fun sendRating(
        rating: RatingRequest
    ): BaseResponse {
        // No status-specific mappers; every error goes through the generic status mapping below
        val mapperToRepositoryException = emptyList<Pair<Int, ((String, String) -> Throwable)?>>()
        try {
            return httpClient.post("/services/restservice.svc/v1/feedback") {
                body = rating
            }
        } catch (e: ClientRequestException) {
            // The body text is read once here and shared by the mapper and the JSON fallback.
            val text = e.response.readText()
            val mapper = mapperToRepositoryException.firstOrNull { (code) -> code == e.response.status.value }
            mapper?.second?.let { throw it(e.response.status.description, text) }
            val json = Json {
                ignoreUnknownKeys = true
                isLenient = true
                explicitNulls = false
            }
            // If the body is not valid ErrorMessageResponse JSON, decoding fails silently and the
            // HTTP status description becomes the message.
            val errorResponse = runCatching { json.decodeFromString<ErrorMessageResponse>(text) }.getOrNull()
            throw statusCodeToException(
                e.response.status.value,
                errorResponse?.message ?: e.response.status.description
            )
        }
    }
}
