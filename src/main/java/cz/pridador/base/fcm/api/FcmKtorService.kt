/*
 * Sends a device-token registration to the backend and returns the parsed BaseResponse. When the
 * request fails with a Ktor client-error exception, it becomes a thrown exception: a mapper
 * matching the status code is tried first, otherwise one built by statusCodeToException from the
 * status code and a message.
 */
package cz.pridador.base.fcm.api

import cz.pridador.base.api.serverconfig.api.model.BaseResponse
import cz.pridador.base.fcm.model.request.FcmRegistration
import cz.pridador.base.repository.utils.RepositoryException
import cz.pridador.base.repository.utils.api.BaseApi
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.repository.utils.statusCodeToException
import io.ktor.client.HttpClient
import io.ktor.client.features.ClientRequestException
import io.ktor.client.request.post
import io.ktor.client.statement.readText
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class FcmKtorService(
    httpClient: HttpClient,
) : BaseApi(httpClient) {

    @Throws(RepositoryException::class)
    suspend fun registerFcmDevice(request: FcmRegistration): BaseResponse {
        val mapperToRepositoryException = emptyList<Pair<Int, (String, String) -> Throwable>>()
        try {
            // The request is sent as a POST to a path relative to the client's configured base,
            // and the response is deserialized straight into BaseResponse.
            return httpClient.post<BaseResponse>("/services/restservice.svc/v2/setDeviceToken") {
                body = request
            }
        } catch (e: ClientRequestException) {
            // The body is read once here so the mappers and the JSON parser share the same text.
            val text = e.response.readText()
            // A mapper registered for the exact status code takes precedence over the generic
            // conversion; with no match the code falls through.
            mapperToRepositoryException
                .firstOrNull { (code, _) -> code == e.response.status.value }
                ?.second
                ?.let { throw it(e.response.status.description, text) }
            // Falls back to the server's error message, or the HTTP status description if the body can't be parsed
            val json = Json {
                // Lets error bodies carry fields that ErrorMessageResponse does not declare.
                ignoreUnknownKeys = true
                isLenient = true
                explicitNulls = false
            }
            val errorResponse = runCatching { json.decodeFromString<ErrorMessageResponse>(text) }.getOrNull()
            // For example, a 404 whose body is {"message":"x"} leads to statusCodeToException(404,
            // "x").
            throw statusCodeToException(
                e.response.status.value,
                errorResponse?.message ?: e.response.status.description,
            )
        }
    }
}
