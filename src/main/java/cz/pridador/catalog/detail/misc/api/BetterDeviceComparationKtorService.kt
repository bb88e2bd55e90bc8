/*
 * Fetches a better-device comparison with a GET request that passes the device, model, product id
 * and storage size as query parameters, and lets the client deserialize the response body. Client
 * error responses are turned into exceptions here, and any other failure propagates unchanged.
 */
package cz.pridador.catalog.detail.misc.api

import cz.pridador.base.repository.utils.api.BaseApi
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.repository.utils.statusCodeToException
import cz.pridador.catalog.detail.misc.model.response.BetterDeviceComparation
import io.ktor.client.HttpClient
import io.ktor.client.features.ClientRequestException
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.readText
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class BetterDeviceComparationKtorService(httpClient: HttpClient) : BaseApi(httpClient) {

    suspend fun getBetterDeviceComparation(
        deviceName: String,
        modelName: String,
        productId: Int,
        deviceStorageInGb: Int,
    ): BetterDeviceComparation {
        val mapperToRepositoryException = emptyList<Pair<Int, ((String, String) -> Throwable)?>>()
        try {
            return httpClient.get<BetterDeviceComparation>("/api/shared/v1/betterDevice") {
                parameter("deviceName", deviceName)
                parameter("modelName", modelName)
                parameter("productId", productId)
                parameter("deviceStorageInGb", deviceStorageInGb)
            }
        } catch (e: ClientRequestException) {
            // Client errors are turned into repository exceptions, preferring a mapper for the status code
            val body = e.response.readText()
            mapperToRepositoryException
                .firstOrNull { (statusCode, _) -> statusCode == e.response.status.value }
                ?.second
                ?.let { throw it(e.response.status.description, body) }
            // With lenient parsing that ignores unknown keys, extra fields in an error body do not
            // make the parse fail.
            val json = Json {
                ignoreUnknownKeys = true
                isLenient = true
                explicitNulls = false
            }
            // A failed parse gives null, and the status description is used instead. A 404 with
            // the body {"message":"Unknown model"} throws with "Unknown model", while a 404 with
            // an HTML body throws with "Not Found".
            val response = runCatching { json.decodeFromString<ErrorMessageResponse>(body) }.getOrNull()
            throw statusCodeToException(
                e.response.status.value,
                response?.message ?: e.response.status.description,
            )
        }
    }
}
