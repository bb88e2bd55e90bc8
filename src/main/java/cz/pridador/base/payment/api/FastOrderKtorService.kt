/*
 * Wraps two fast-order HTTP calls on the client inherited from BaseApi: one posts an order and
 * returns the raw response, the other fetches form values for a product as a typed response. Both
 * handle ClientRequestException the same way. They read the error body once, check a
 * status-to-exception table, then try to parse an ErrorMessageResponse, and finally throw whatever
 * statusCodeToException builds.
 */
package cz.pridador.base.payment.api

import cz.pridador.base.payment.model.fastorder.request.FastOrderRequestBody
import cz.pridador.base.payment.model.fastorder.response.FastOrderFormValuesResponse
import cz.pridador.base.repository.utils.api.BaseApi
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.repository.utils.statusCodeToException
import io.ktor.client.HttpClient
import io.ktor.client.features.ClientRequestException
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.readText
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * HTTP client for fast order operations using Ktor.
 */
class FastOrderKtorService(httpClient: HttpClient) : BaseApi(httpClient) {
  
  /**
   * Creates a fast order via Ktor HTTP client.
   */
  @Suppress("TooGenericExceptionCaught")
  suspend fun createFastOrder(body: FastOrderRequestBody): HttpResponse {
    // Only ClientRequestException is caught, so any other failure propagates unchanged to the
    // caller.
    return try {
      httpClient.post<HttpResponse>("/api/orders/v5/fastOrder") {
        this.body = body
      }
    } catch (e: ClientRequestException) {
      // The body is read once here and reused for both the table lookup and the JSON parse.
      val responseBodyText = e.response.readText()
      
      // Status code specific exception mappings
      val parentErrorMappings: List<Pair<Int, (String, String) -> Throwable>> = emptyList()
      
      // The first pair whose status code matches supplies the exception, built from the status
      // description and the raw body; with no match, control falls through.
      parentErrorMappings
        .firstOrNull { it.first == e.response.status.value }
        ?.second
        ?.let { exceptionFactory ->
          throw exceptionFactory(e.response.status.description, responseBodyText)
        }
      
      // Unknown keys and missing nullable fields are tolerated, so partial error bodies still
      // parse.
      val errorResponse = try {
        Json {
          ignoreUnknownKeys = true
          isLenient = true
          explicitNulls = false
        }.decodeFromString<ErrorMessageResponse>(responseBodyText)
      } catch (parseError: Throwable) {
        // A non-JSON body yields null, so the message falls back to the status description; a 404
        // with an HTML body gives statusCodeToException(404, "Not Found").
        null
      }
      
      throw statusCodeToException(
        e.response.status.value,
        errorResponse?.message ?: e.response.status.description
      )
    }
  }
  
  /**
   * Gets fast order settings form values via Ktor HTTP client.
   */
  @Suppress("TooGenericExceptionCaught")
  suspend fun getFastOrderSettingsFormValues(
    productId: String
  ): FastOrderFormValuesResponse {
    return try {
      // The productId is inserted into the path as it is, and the body is decoded straight into
      // the response type.
      httpClient.get<FastOrderFormValuesResponse>("/services/restservice.svc/v3/getFastOrderSettingsFormValues/$productId")
    } catch (e: ClientRequestException) {
      val responseBodyText = e.response.readText()
      
      // Status code specific exception mappings
      val parentErrorMappings: List<Pair<Int, (String, String) -> Throwable>> = emptyList()
      
      // Same status lookup as in createFastOrder.
      parentErrorMappings
        .firstOrNull { it.first == e.response.status.value }
        ?.second
        ?.let { exceptionFactory ->
          throw exceptionFactory(e.response.status.description, responseBodyText)
        }
      
      val errorResponse = try {
        Json {
          ignoreUnknownKeys = true
          isLenient = true
          explicitNulls = false
        }.decodeFromString<ErrorMessageResponse>(responseBodyText)
      } catch (parseError: Throwable) {
        null
      }
      
      throw statusCodeToException(
        e.response.status.value,
        errorResponse?.message ?: e.response.status.description
      )
    }
  }
}
