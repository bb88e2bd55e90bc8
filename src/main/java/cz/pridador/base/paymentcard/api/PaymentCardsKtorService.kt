/*
 * Wraps four payment-card HTTP calls (cost estimate, card listing, card update by link and card
 * deletion by link) as suspend functions on the inherited httpClient, each returning the response
 * decoded to its declared type. Every method follows the same path: it builds the request, and
 * when the client raises ClientRequestException for a 4xx response, it reads the body text,
 * consults a per-method status-code table, then tries to decode an ErrorMessageResponse and throws
 * whatever statusCodeToException builds. The four catch blocks are identical copies, so a change
 * to error handling has to be repeated in each.
 */
package cz.pridador.base.paymentcard.api

import cz.pridador.base.paymentcard.model.request.CostEstimate
import cz.pridador.base.paymentcard.model.response.PaymentCard
import cz.pridador.base.paymentcard.model.response.PaymentCards
import cz.pridador.base.repository.utils.api.BaseApi
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.repository.utils.statusCodeToException
import io.ktor.client.HttpClient
import io.ktor.client.features.ClientRequestException
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.statement.readText
import io.ktor.http.takeFrom
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * Payment card API Service
 */
class PaymentCardsKtorService(httpClient: HttpClient) : BaseApi(httpClient) {
  /**
   * Provides cost estimate
   *
   *
   * @param request request with input parameters
   * @return CostEstimate
   */
  public suspend fun costEstimate(request: CostEstimate): cz.pridador.base.paymentcard.model.response.CostEstimate {
    // Each entry pairs a status code with a factory that takes the status description and the raw
    // response text; the first entry whose code matches the response status decides, and a
    // matching entry whose factory is null ends the lookup without throwing, so the generic path
    // below runs.
    val mapperToRepositoryException: List<Pair<Int, ((String, String) -> Throwable)?>> = emptyList()
    try {
      return httpClient.post<cz.pridador.base.paymentcard.model.response.CostEstimate> {
        url {
          takeFrom("/api/orders/v1/costEstimate")
        }

        body = request
      }
    } catch (e: ClientRequestException) {
      // Client errors are mapped to repository exceptions
      val responseText = e.response.readText()
      // The body text was read once above because the same string feeds both the custom factory
      // and the JSON decoding below.
      mapperToRepositoryException
          .firstOrNull { (statusCode, _) -> statusCode == e.response.status.value }
          ?.second
          ?.let { throw it(e.response.status.description, responseText) }
      // These settings let decoding succeed despite extra fields, non-strict JSON or absent
      // nullable fields, so mainly a non-JSON body or a missing required field makes it fail.
      val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        explicitNulls = false
      }
      // runCatching keeps a parse failure from replacing the HTTP error; a failed decode just
      // becomes null.
      val errorResponse = runCatching {
        json.decodeFromString<ErrorMessageResponse>(responseText)
      }.getOrNull()
      // For example, a 404 whose body is {"message":"Card not found","extra":1} yields the message
      // "Card not found"; an HTML error page fails to decode, so the status description "Not
      // Found" is passed instead.
      throw statusCodeToException(
          e.response.status.value,
          errorResponse?.message ?: e.response.status.description,
      )
    }
  }

  /**
   * Deletes payment card on given link
   *
   *
   * @param url Link to payment card to be deleted.
   */
  public suspend fun deletePaymentCard(url: String): Any {
    val mapperToRepositoryException: List<Pair<Int, ((String, String) -> Throwable)?>> = emptyList()
    try {
      return httpClient.delete<Any> {
        url {
          // takeFrom parses the caller's full link, so its scheme, host and path replace the
          // request URL rather than being appended to a base path.
          takeFrom(url)

        }
      }
    } catch (e: ClientRequestException) {
      // Client errors are mapped to repository exceptions
      val responseText = e.response.readText()
      mapperToRepositoryException
          .firstOrNull { (statusCode, _) -> statusCode == e.response.status.value }
          ?.second
          ?.let { throw it(e.response.status.description, responseText) }
      val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        explicitNulls = false
      }
      val errorResponse = runCatching {
        json.decodeFromString<ErrorMessageResponse>(responseText)
      }.getOrNull()
      throw statusCodeToException(
          e.response.status.value,
          errorResponse?.message ?: e.response.status.description,
      )
    }
  }

  /**
   * Gets list of user&#39;s payment cards
   *
   *
   * @param paymentId id of payment card
   * @return PaymentCards
   */
  public suspend fun getPaymentCards(paymentId: Int?): PaymentCards {
    val mapperToRepositoryException: List<Pair<Int, ((String, String) -> Throwable)?>> = emptyList()
    try {
      return httpClient.get<PaymentCards> {
        url {
          takeFrom("/api/users/v1/paymentCards")
          // Ktor's parameter skips null values: paymentId 5 adds ?paymentId=5, while null sends
          // the request with no query parameter at all.
          parameter("paymentId", paymentId)
        }
      }
    } catch (e: ClientRequestException) {
      // Client errors are mapped to repository exceptions
      val responseText = e.response.readText()
      mapperToRepositoryException
          .firstOrNull { (statusCode, _) -> statusCode == e.response.status.value }
          ?.second
          ?.let { throw it(e.response.status.description, responseText) }
      val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        explicitNulls = false
      }
      val errorResponse = runCatching {
        json.decodeFromString<ErrorMessageResponse>(responseText)
      }.getOrNull()
      throw statusCodeToException(
          e.response.status.value,
          errorResponse?.message ?: e.response.status.description,
      )
    }
  }

  /**
   * Updates payment card on given link
   *
   *
   * @param url Link to payment card to be updated.
   * @param patch request with input parameters
   * @return PaymentCard
   */
  public suspend fun updatePaymentCard(url: String, patch: JsonElement): PaymentCard {
    val mapperToRepositoryException: List<Pair<Int, ((String, String) -> Throwable)?>> = emptyList()
    try {
      return httpClient.patch<PaymentCard> {
        url {
          // As with deletion, the caller's link fully determines which card is targeted.
          takeFrom(url)

        }

        // The caller builds the whole patch document, and this method adds no fields of its own to
        // it.
        body = patch
      }
    } catch (e: ClientRequestException) {
      // Client errors are mapped to repository exceptions
      val responseText = e.response.readText()
      mapperToRepositoryException
          .firstOrNull { (statusCode, _) -> statusCode == e.response.status.value }
          ?.second
          ?.let { throw it(e.response.status.description, responseText) }
      val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        explicitNulls = false
      }
      val errorResponse = runCatching {
        json.decodeFromString<ErrorMessageResponse>(responseText)
      }.getOrNull()
      throw statusCodeToException(
          e.response.status.value,
          errorResponse?.message ?: e.response.status.description,
      )
    }
  }
}
