/*
 * Fetches the delivery availabilities of one product from the catalog API and turns request errors
 * into exceptions. On success the body decodes straight into GalsaLixList. On a
 * ClientRequestException the error body is read, its message is parsed where possible, and the
 * error is rethrown through statusCodeToException.
 */
package cz.pridador.catalog.detail.deliveryavail.api

import cz.pridador.base.repository.utils.api.BaseApi
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.repository.utils.statusCodeToException
import cz.pridador.catalog.detail.deliveryavail.model.response.GalsaLixList
import io.ktor.client.HttpClient
import io.ktor.client.features.ClientRequestException
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.readText
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class GalsaLixKtorService(httpClient: HttpClient) : BaseApi(httpClient) {
	/**
	 * Gets delivery availabilities by product id
	 */
	suspend fun getDeliveryAvailabilities(
		productId: Int,
		isSortedByFastest: Boolean?,
		longitude: Double?,
		latitude: Double?,
		zipId: Int?,
	): GalsaLixList {
		try {
			return httpClient.get<GalsaLixList>("/api/catalog/v1/products/$productId/deliveryAvailabilities") {
				// Ktor's parameter adds nothing for a null value, so each null filter is left out
				// of the query string.
				parameter("isSortedByFastest", isSortedByFastest)
				parameter("longitude", longitude)
				parameter("latitude", latitude)
				parameter("zipId", zipId)
			}
		} catch (e: ClientRequestException) {
			val errorResponseBody = e.response.readText()
			val serviceMapped = emptyList<Pair<Int, (String, String) -> Throwable>>()
				.firstOrNull { it.first == e.response.status.value }?.second
			serviceMapped?.let { throw it(e.response.status.description, errorResponseBody) }
			// These settings let unknown fields and omitted nullable values through when parsing
			// the error body.
			val json = Json {
				ignoreUnknownKeys = true
				isLenient = true
				explicitNulls = false
			}
			// A body that isn't valid JSON gives null here, so the status description is used
			// instead; a 404 with body {"message":"Not found"} becomes statusCodeToException(404,
			// "Not found").
			val errorResponse = runCatching {
				json.decodeFromString<ErrorMessageResponse>(errorResponseBody)
			}.getOrNull()
			throw statusCodeToException(
				e.response.status.value,
				errorResponse?.message ?: e.response.status.description,
			)
		}
	}
}
