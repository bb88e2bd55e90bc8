/*
 * Wraps two delivery-country endpoints on the httpClient inherited from BaseApi: a GET that
 * fetches every delivery country and a POST that sets one. Each call returns the response body
 * deserialized into its declared return type. A ClientRequestException is turned into an exception
 * from statusCodeToException, carrying the error body's message when that body parses, else the
 * HTTP status description.
 */
package cz.pridador.base.settings.api.country

import cz.pridador.base.api.serverconfig.api.model.BaseResponse
import cz.pridador.base.repository.utils.api.BaseApi
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.repository.utils.statusCodeToException
import cz.pridador.base.settings.model.request.Country
import cz.pridador.base.settings.model.response.Countries
import io.ktor.client.HttpClient
import io.ktor.client.features.ClientRequestException
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.statement.readText
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class CountryKtorService(
    httpClient: HttpClient
) : BaseApi(httpClient) {

    suspend fun getAllDeliveryCountries(): Countries {
        val mapperToRepositoryException = emptyList<Pair<Int, ((String, String) -> Throwable)?>>()
        try {
            // The response body is deserialized into Countries because that is the function's
            // return type.
            return httpClient.get("/services/restservice.svc/v1/getAllDeliveryCountries")
        } catch (e: ClientRequestException) {
            // Maps the client error response to a repository exception
            val body = e.response.readText()
            mapperToRepositoryException.firstOrNull { it.first == e.response.status.value }
                ?.second?.let { throw it(e.response.status.description, body) }
            // These lenient settings let an error body with extra fields, relaxed JSON syntax or
            // missing nullable fields still decode.
            val json = Json {
                ignoreUnknownKeys = true
                isLenient = true
                explicitNulls = false
            }
            // runCatching turns a parse failure into null, so a 404 with a non-JSON body falls
            // back to the status description "Not Found".
            val error = runCatching { json.decodeFromString<ErrorMessageResponse>(body) }.getOrNull()
            throw statusCodeToException(
                e.response.status.value,
                error?.message ?: e.response.status.description
            )
        }
    }

    suspend fun setCountry(country: Country): BaseResponse {
        val mapperToRepositoryException = emptyList<Pair<Int, ((String, String) -> Throwable)?>>()
        try {
            return httpClient.post("/services/restservice.svc/v1/setCountry") {
                // The Country object is sent as the request body, serialized by whatever
                // serializer the client is configured with.
                body = country
            }
        } catch (e: ClientRequestException) {
            // Maps the client error response to a repository exception
            val body = e.response.readText()
            mapperToRepositoryException.firstOrNull { it.first == e.response.status.value }
                ?.second?.let { throw it(e.response.status.description, body) }
            val json = Json {
                ignoreUnknownKeys = true
                isLenient = true
                explicitNulls = false
            }
            val error = runCatching { json.decodeFromString<ErrorMessageResponse>(body) }.getOrNull()
            // The same error path as getAllDeliveryCountries applies, so both calls report
            // failures the same way.
            throw statusCodeToException(
                e.response.status.value,
                error?.message ?: e.response.status.description
            )
        }
    }
}
