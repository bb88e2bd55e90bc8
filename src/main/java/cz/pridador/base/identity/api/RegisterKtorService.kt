/*
 * Sends a registration by POSTing the Register body to the CreateUser endpoint and returns the
 * decoded BaseResponse. Only ClientRequestException is handled here, and it is turned into a
 * status-code-based exception. Any other failure reaches the caller unchanged.
 */
package cz.pridador.base.identity.api

import cz.pridador.base.api.serverconfig.api.model.BaseResponse
import cz.pridador.base.identity.model.register.request.Register
import cz.pridador.base.repository.utils.api.BaseApi
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.repository.utils.statusCodeToException
import io.ktor.client.HttpClient
import io.ktor.client.features.ClientRequestException
import io.ktor.client.request.post
import io.ktor.client.statement.readText
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class RegisterKtorService(httpClient: HttpClient) : BaseApi(httpClient) {

    suspend fun sendRegistration(registration: Register): BaseResponse {
        // Status code specific exception factories; none are registered for this call
        val mapperToRepositoryException = emptyList<Pair<Int, ((String, String) -> Throwable)?>>()
        try {
            return httpClient.post<BaseResponse>("/services/restservice.svc/v2/CreateUser") {
                body = registration
            }
        } catch (e: ClientRequestException) {
            // The body is read once and reused for both the status-specific factory and the JSON
            // decoding.
            val text = e.response.readText()
            // The first entry whose code equals the response status wins. A matching entry with a
            // null factory falls through to the generic path.
            mapperToRepositoryException
                .firstOrNull { (code) -> code == e.response.status.value }
                ?.second
                ?.let { throw it(e.response.status.description, text) }
            // Lenient settings let loosely formatted or partial error bodies still decode, with
            // absent nullable fields read as null.
            val json = Json {
                ignoreUnknownKeys = true
                isLenient = true
                explicitNulls = false
            }
            // A body that fails to decode gives null, so the status description is used instead.
            // For example, a 400 with a non-JSON body throws statusCodeToException(400, "Bad
            // Request").
            val errorResponse = runCatching { json.decodeFromString<ErrorMessageResponse>(text) }.getOrNull()
            throw statusCodeToException(
                e.response.status.value,
                errorResponse?.message ?: e.response.status.description
            )
        }
    }

}
