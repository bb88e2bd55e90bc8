/*
 * Requests zip codes from the suggestion endpoint and decodes the response as
 * DeliverySuggestItems. A client error response becomes an exception instead. A mapper registered
 * for the status code takes precedence. Otherwise the body is parsed as an ErrorMessageResponse,
 * and its message, or the status description if there is none, is passed to statusCodeToException.
 */
package cz.pridador.base.delivery.suggest.api

import cz.pridador.base.delivery.suggest.model.response.DeliverySuggestItems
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

class DeliverySuggestKtorService(httpClient: HttpClient) : BaseApi(httpClient) {
    suspend fun getDeliverySuggestItems(search: String?, deliveryId: Int?): DeliverySuggestItems {
        val mapperToRepositoryException: List<Pair<Int, ((String, String) -> Throwable)?>> = emptyList()
        try {
            return httpClient
                .get<DeliverySuggestItems>("/services/restservice.svc/v1/getZipCodes") {
                    // Ktor leaves a null search or deliveryId out of the query string.
                    parameter("search", search)
                    parameter("deliveryId", deliveryId)
                }
        } catch (e: ClientRequestException) {
            val body = e.response.readText()
            // A mapper registered for the status code takes precedence over the generic error handling.
            mapperToRepositoryException
                .firstOrNull { (code, _) -> code == e.response.status.value }
                ?.second
                ?.let { throw it(e.response.status.description, body) }
            // These lenient settings let loosely formatted error bodies, or ones with extra
            // fields, still decode.
            val json = Json {
                ignoreUnknownKeys = true
                isLenient = true
                explicitNulls = false
            }
            // A body that is empty or not JSON yields null here, so the status description is used
            // instead of a parse error escaping.
            val response = runCatching { json.decodeFromString<ErrorMessageResponse>(body) }.getOrNull()
            throw statusCodeToException(e.response.status.value, response?.message ?: e.response.status.description)
        }
    }
}
