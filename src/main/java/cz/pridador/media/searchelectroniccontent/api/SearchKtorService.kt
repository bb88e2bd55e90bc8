/*
 * Posts a search request to the electronic-content endpoint and returns the decoded Search
 * response. Client errors become repository exceptions: a status-to-factory table is checked
 * first, and otherwise statusCodeToException is used with the server's error message or the status
 * description.
 */
package cz.pridador.media.searchelectroniccontent.api

import cz.pridador.base.repository.utils.api.BaseApi
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.repository.utils.statusCodeToException
import cz.pridador.media.searchelectroniccontent.model.request.SearchRequest
import cz.pridador.media.searchelectroniccontent.model.response.Search
import io.ktor.client.HttpClient
import io.ktor.client.features.ClientRequestException
import io.ktor.client.request.post
import io.ktor.client.statement.readText
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class SearchKtorService(
    httpClient: HttpClient,
) : BaseApi(httpClient) {

    suspend fun getElectronicContent(request: SearchRequest): Search {
        // Status codes mapped to dedicated exceptions; other statuses fall back to the server's error message
        val mapperToRepositoryException = emptyList<Pair<Int, ((String, String) -> Throwable)?>>()
        try {
            return httpClient.post<Search>("/services/restservice.svc/v2/searchelectroniccontent") {
                body = request
            }
        } catch (e: ClientRequestException) {
            // The body is read before any matching, so both the table factories and the JSON
            // fallback can use it.
            val text = e.response.readText()
            mapperToRepositoryException.firstOrNull { it.first == e.response.status.value }?.second?.let {
                throw it(e.response.status.description, text)
            }
            val json = Json(builderAction = JsonConfigurer)
            // If the body cannot be decoded as an error response, this yields null instead of
            // throwing, so the status description is used.
            val response = runCatching { json.decodeFromString<ErrorMessageResponse>(text) }.getOrNull()
            throw statusCodeToException(
                e.response.status.value,
                response?.message ?: e.response.status.description
            )
        }
    }
}
