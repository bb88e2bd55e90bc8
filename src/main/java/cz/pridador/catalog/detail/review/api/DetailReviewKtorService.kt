/*
 * Fetches a product's reviews, its review statistics, a user's write-review data and follow-up
 * review pages over HTTP, using the Ktor client inherited from BaseApi. Each method sends one GET
 * and returns the response body deserialized into its model type. All four methods share one error
 * path: a 4xx response is caught, its body is read as text, and it is turned into the exception
 * built by statusCodeToException, using the server's own message in place of the HTTP reason
 * phrase when one can be parsed. Only the shared client is kept between calls, so the methods can
 * be called in any order.
 */
package cz.pridador.catalog.detail.review.api

import cz.pridador.base.action.resolver.model.response.Pagination
import cz.pridador.base.repository.utils.api.BaseApi
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.repository.utils.statusCodeToException
import cz.pridador.catalog.detail.review.model.list.response.Review
import cz.pridador.catalog.detail.review.model.list.response.ReviewStats
import cz.pridador.catalog.detail.review.model.write.response.WriteReview
import io.ktor.client.HttpClient
import io.ktor.client.features.ClientRequestException
import io.ktor.client.request.get
import io.ktor.client.statement.readText
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class DetailReviewKtorService(
    httpClient: HttpClient,
) : BaseApi(httpClient) {

    /* ************************************************************************** */
    /* Methods */
    /* ************************************************************************** */

    suspend fun getReviews(productId: Int): Pagination.MetaPage<Review> {
        // Pairs a status code with a factory that receives the reason phrase and the raw body.
        // With the list empty, no status matches and every error falls through to the generic
        // mapping.
        val mapperToRepositoryException = emptyList<Pair<Int, (String, String) -> Throwable>>()
        try {
            // The product id goes into the path as is, so productId 42 requests
            // /api/catalog/commodities/42/reviews. Only ClientRequestException (4xx) is caught,
            // and any other failure propagates unchanged.
            return httpClient.get<Pagination.MetaPage<Review>>("/api/catalog/commodities/${productId}/reviews")
        } catch (e: ClientRequestException) {
            // Map client errors to repository exceptions, preferring the server's error message
            val body = e.response.readText()
            // The first pair whose code equals the response status wins, so a later duplicate code
            // is never used.
            mapperToRepositoryException.firstOrNull { it.first == e.response.status.value }?.second?.let {
                throw it(e.response.status.description, body)
            }
            // The lenient settings let error bodies with extra fields or loosely formatted JSON
            // still decode, and explicitNulls = false lets absent nullable fields decode as null.
            val json = Json {
                ignoreUnknownKeys = true
                isLenient = true
                explicitNulls = false
            }
            // An empty or non-JSON body makes decoding throw, and runCatching turns that into null
            // instead of masking the original HTTP error.
            val error = runCatching { json.decodeFromString<ErrorMessageResponse>(body) }.getOrNull()
            // For example, a 404 whose body has the message "Not found" throws
            // statusCodeToException(404, "Not found"). An unparsable body falls back to the reason
            // phrase, such as "Not Found".
            throw statusCodeToException(
                e.response.status.value,
                error?.message ?: e.response.status.description
            )
        }
    }

    suspend fun getReviewStats(productId: Int): ReviewStats {
        val mapperToRepositoryException = emptyList<Pair<Int, (String, String) -> Throwable>>()
        try {
            // Uses the same error handling as getReviews and differs only in the path and the
            // ReviewStats result type.
            return httpClient.get<ReviewStats>("/api/catalog/commodities/${productId}/reviewStats")
        } catch (e: ClientRequestException) {
            // Map client errors to repository exceptions, preferring the server's error message
            val body = e.response.readText()
            mapperToRepositoryException.firstOrNull { it.first == e.response.status.value }?.second?.let {
                throw it(e.response.status.description, body)
            }
            val json = Json {
                ignoreUnknownKeys = true
                isLenient = true
                explicitNulls = false
            }
            val error = runCatching { json.decodeFromString<ErrorMessageResponse>(body) }.getOrNull()
            throw statusCodeToException(
                e.response.status.value,
                error?.message ?: e.response.status.description
            )
        }
    }

    suspend fun getWriteReview(userId: Int, productId: Int): WriteReview {
        val mapperToRepositoryException = emptyList<Pair<Int, (String, String) -> Throwable>>()
        try {
            // Both ids go into the path, so userId 7 with productId 42 requests
            // /api/users/7/commodities/42/review.
            return httpClient.get<WriteReview>("/api/users/${userId}/commodities/${productId}/review")
        } catch (e: ClientRequestException) {
            // Map client errors to repository exceptions, preferring the server's error message
            val body = e.response.readText()
            mapperToRepositoryException.firstOrNull { it.first == e.response.status.value }?.second?.let {
                throw it(e.response.status.description, body)
            }
            val json = Json {
                ignoreUnknownKeys = true
                isLenient = true
                explicitNulls = false
            }
            val error = runCatching { json.decodeFromString<ErrorMessageResponse>(body) }.getOrNull()
            throw statusCodeToException(
                e.response.status.value,
                error?.message ?: e.response.status.description
            )
        }
    }

    suspend fun getNextReviews(
        url: String
    ): Pagination.MetaPage<Review> {
        val mapperToRepositoryException = emptyList<Pair<Int, (String, String) -> Throwable>>()
        try {
            // The url is passed to the client exactly as given, so the caller must supply the full
            // path and any query parameters for the page.
            return httpClient.get<Pagination.MetaPage<Review>>(url)
        } catch (e: ClientRequestException) {
            // Map client errors to repository exceptions, preferring the server's error message
            val body = e.response.readText()
            mapperToRepositoryException.firstOrNull { it.first == e.response.status.value }?.second?.let {
                throw it(e.response.status.description, body)
            }
            val json = Json {
                ignoreUnknownKeys = true
                isLenient = true
                explicitNulls = false
            }
            val error = runCatching { json.decodeFromString<ErrorMessageResponse>(body) }.getOrNull()
            throw statusCodeToException(
                e.response.status.value,
                error?.message ?: e.response.status.description
            )
        }
    }
}
