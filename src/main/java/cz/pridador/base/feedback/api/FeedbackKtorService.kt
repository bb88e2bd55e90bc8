/*
 * Fetches helpdesk navigation sections over HTTP and turns client error responses into exceptions.
 * The GET carries the two optional ids as query parameters. On a ClientRequestException, the
 * response body is read once and checked against a per-status mapper list. The fallback is
 * statusCodeToException, which uses the server's decoded message or else the status description.
 */
package cz.pridador.base.feedback.api

import cz.pridador.base.feedback.model.reponse.FeedbackSection
import cz.pridador.base.repository.utils.api.BaseApi
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.repository.utils.statusCodeToException
import io.ktor.client.HttpClient
import io.ktor.client.features.ClientRequestException
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.readText
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class FeedbackKtorService(httpClient: HttpClient) : BaseApi(httpClient) {

    suspend fun getFeedbackSections(
        commodityId: Int?,
        orderId: String?,
    ): FeedbackSection {
        val mapperToRepositoryException: List<Pair<Int, ((String, String) -> Throwable)?>> = emptyList()
        try {
            return httpClient.get<FeedbackSection>("api/helpdesk/v1/navigation") {
                // A null id is left out of the query rather than sent as an empty value.
                parameter("commodityId", commodityId)
                parameter("orderId", orderId)
            }
        } catch (e: ClientRequestException) {
            // Map the failed response to a repository exception, preferring the server's error message
            val text = e.response.readText()
            mapperToRepositoryException.find { it.first == e.response.status.value }
                ?.second
                ?.let { throw it(e.response.status.description, text) }
            val json = Json {
                ignoreUnknownKeys = true
                isLenient = true
                explicitNulls = false
            }
            // A body that is not valid JSON yields null, so a 404 with an HTML page reports the
            // status description instead.
            val errorResponse = runCatching { json.decodeFromString<ErrorMessageResponse>(text) }.getOrNull()
            throw statusCodeToException(
                e.response.status.value,
                errorResponse?.message ?: e.response.status.description,
            )
        }
    }
}
