/*
 * Fetches commodity data for a product detail list from a caller-supplied URL with the HttpClient
 * kept by BaseApi, decoding the body into DetailProductListCommodities; a ClientRequestException
 * is turned into an exception from statusCodeToException, carrying the server's error message when
 * the body parses.
 */
package cz.pridador.catalog.detail.productlist.api

import cz.pridador.base.repository.utils.api.BaseApi
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.repository.utils.statusCodeToException
import cz.pridador.catalog.detail.productlist.model.response.DetailProductListCommodities
import io.ktor.client.HttpClient
import io.ktor.client.features.ClientRequestException
import io.ktor.client.request.get
import io.ktor.client.statement.readText
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class DetailProductListKtorService(
    httpClient: HttpClient
) : BaseApi(httpClient) {

    suspend fun getCommodities(url: String): DetailProductListCommodities {
        // Status-specific exception factories; none are registered for this endpoint
        val mapperToRepositoryException = emptyList<Pair<Int, (String, String) -> Throwable>>()
        try {
            return httpClient.get<DetailProductListCommodities>(url)
        } catch (cause: ClientRequestException) {
            // The body is read once, so the same text serves both the status-specific factories
            // and the error decoding.
            val text = cause.response.readText()

            // With the list empty this never matches, so control always reaches the generic
            // mapping below.
            mapperToRepositoryException.firstOrNull { it.first == cause.response.status.value }
                ?.second
                ?.let { throw it(cause.response.status.description, text) }

            val json = Json {
                ignoreUnknownKeys = true
                isLenient = true
                explicitNulls = false
            }
            // A body that is not valid JSON gives null, so the status description becomes the
            // message.
            val errorBody = runCatching {
                json.decodeFromString<ErrorMessageResponse>(text)
            }.getOrNull()

            throw statusCodeToException(cause.response.status.value,
                errorBody?.message ?: cause.response.status.description)
        }
    }
}
