/*
 * Fetches GDPR info with the inherited HTTP client and turns client-error responses that Ktor
 * raises as ClientRequestException into app exceptions. The body is read once, checked against
 * per-status mappers, then decoded leniently as ErrorMessageResponse. Its message, or the HTTP
 * status description, goes to statusCodeToException.
 */
package cz.pridador.base.setup.api

import cz.pridador.base.repository.utils.api.BaseApi
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.repository.utils.statusCodeToException
import cz.pridador.base.setup.model.response.GdprInfo
import io.ktor.client.HttpClient
import io.ktor.client.features.ClientRequestException
import io.ktor.client.request.get
import io.ktor.client.statement.readText
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class SetupKtorService(
    httpClient: HttpClient
) : BaseApi(httpClient) {

    suspend fun getGdprInfo(): GdprInfo {
        // No status-specific mappers; every client error falls through to statusCodeToException
        val mapperToRepositoryException = emptyList<Pair<Int, (String, String) -> Throwable>>()
        try {
            return httpClient.get("/services/restservice.svc/v1/generalDataProtectionRegulation")
        } catch (e: ClientRequestException) {
            val body = e.response.readText()
            mapperToRepositoryException
                .firstOrNull { it.first == e.response.status.value }
                ?.second
                ?.let { mapper ->
                    throw mapper(e.response.status.description, body)
                }
            // Lenient settings let error bodies with unknown fields, loose syntax or absent
            // nullable fields still decode.
            val json = Json {
                ignoreUnknownKeys = true
                isLenient = true
                explicitNulls = false
            }
            // A non-JSON body, such as an HTML 404 page, yields null here, so the call becomes
            // statusCodeToException(404, "Not Found").
            val errorResponse = runCatching { json.decodeFromString<ErrorMessageResponse>(body) }.getOrNull()
            throw statusCodeToException(
                e.response.status.value,
                errorResponse?.message ?: e.response.status.description
            )
        }
    }
}
