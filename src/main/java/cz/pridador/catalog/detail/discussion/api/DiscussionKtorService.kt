/*
 * Wraps three discussion HTTP calls on the Ktor client inherited from BaseApi: fetching posts from
 * a caller-supplied URL, rating a post by id, and submitting a new post. Each method builds a
 * fresh HttpRequestBuilder, sets a localhost base URL, applies its target with takeFrom, and
 * decodes the body through HttpStatement.receive. A ClientRequestException (Ktor's 4xx failure) is
 * turned into a domain exception. The status is first checked against a per-call factory list, and
 * otherwise the body is parsed as an ErrorMessageResponse for statusCodeToException. Other
 * exceptions propagate unchanged, and the class keeps no state beyond the client.
 */
package cz.pridador.catalog.detail.discussion.api

import cz.pridador.base.api.serverconfig.api.model.BaseResponse
import cz.pridador.base.repository.utils.api.BaseApi
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.repository.utils.statusCodeToException
import cz.pridador.catalog.detail.discussion.model.request.SendDiscussionPost
import cz.pridador.catalog.detail.discussion.model.response.DiscussionPosts
import io.ktor.client.HttpClient
import io.ktor.client.features.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.readText
import io.ktor.client.utils.EmptyContent
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Stateless apart from the client, so one instance can serve concurrent calls, and every request
 * gets its own builder.
 */
class DiscussionKtorService(
    httpClient: HttpClient,
) : BaseApi(httpClient) {

    /**
     * The url may be absolute or relative; whatever parts it carries replace the base values set
     * on the builder.
     */
    suspend fun getDiscussionPosts(url: String): DiscussionPosts {
        // Status-specific exception factories; none are registered here.
        val throwables = emptyList<Pair<Int, ((String, String) -> Throwable)?>>()
        try {
            val requestBuilder = HttpRequestBuilder()
            // Gives the builder a complete URL before takeFrom runs; parts the target string does
            // not supply keep these values.
            requestBuilder.url(scheme = "http", host = "localhost", port = 0, path = "/")
            requestBuilder.method = HttpMethod.Get
            requestBuilder.body = EmptyContent
            requestBuilder.url.takeFrom(url)
            val httpStatement = HttpStatement(requestBuilder, httpClient)
            if (DiscussionPosts::class == HttpStatement::class) {
                @Suppress("UNCHECKED_CAST")
                return httpStatement as DiscussionPosts
            }
            if (DiscussionPosts::class == HttpResponse::class) {
                @Suppress("UNCHECKED_CAST")
                return httpStatement.execute() as DiscussionPosts
            }
            // receive executes the request and deserializes the response body with the client's
            // installed serializer.
            return httpStatement.receive<DiscussionPosts>()
        } catch (exception: ClientRequestException) {
            // The body text is read once and reused both by a matching factory and by the JSON
            // fallback below.
            val responseText = exception.response.readText()
            val responseHttpStatusCode = exception.response.status
            // The first pair whose status matches wins; a matching pair with a null factory is
            // treated like no match.
            val throwableBlock = throwables.firstOrNull { it.first == responseHttpStatusCode.value }?.second
            if(throwableBlock != null) {
                throw throwableBlock(responseHttpStatusCode.description, responseText)
            }
            // Lenient settings let error bodies with extra fields, loosely quoted values or
            // omitted nullable fields still parse.
            val jsonDecoder = Json {
                ignoreUnknownKeys = true
                isLenient = true
                explicitNulls = false
            }
            // A body that is not JSON or does not fit ErrorMessageResponse yields null, so the
            // HTTP error is still reported rather than a parsing error.
            val errorResponse = runCatching { jsonDecoder.decodeFromString<ErrorMessageResponse>(responseText) }.getOrNull()
            // For example, a 404 whose body is plain HTML gives the message "Not Found" from the
            // status description.
            val errorMessage = errorResponse?.message ?: responseHttpStatusCode.description
            throw statusCodeToException(responseHttpStatusCode.value, errorMessage)
        }
    }

    /**
     * The rating is sent as query parameters on a GET request; for id 5 and rating true, the query
     * becomes id=5&rating=true.
     */
    suspend fun rateDiscussionPost(
        id: Int,
        rating: Boolean,
    ): BaseResponse {
        val throwables = emptyList<Pair<Int, ((String, String) -> Throwable)?>>()
        try {
            val requestBuilder = HttpRequestBuilder()
            requestBuilder.url(scheme = "http", host = "localhost", port = 0, path = "/")
            requestBuilder.method = HttpMethod.Get
            requestBuilder.body = EmptyContent
            requestBuilder.url.takeFrom("services/restservice.svc/v1/rateCommodityDiscussionPosts")
            requestBuilder.parameter("id", id)
            requestBuilder.parameter("rating", rating)
            val httpStatement = HttpStatement(requestBuilder, httpClient)
            if (BaseResponse::class == HttpStatement::class) {
                @Suppress("UNCHECKED_CAST")
                return httpStatement as BaseResponse
            }
            if (BaseResponse::class == HttpResponse::class) {
                @Suppress("UNCHECKED_CAST")
                return httpStatement.execute() as BaseResponse
            }
            return httpStatement.receive<BaseResponse>()
        } catch (exception: ClientRequestException) {
            // Error mapping matches getDiscussionPosts: factories first, then the parsed message
            // or the status description.
            val responseText = exception.response.readText()
            val responseHttpStatusCode = exception.response.status
            val throwableBlock = throwables.firstOrNull { it.first == responseHttpStatusCode.value }?.second
            if(throwableBlock != null) {
                throw throwableBlock(responseHttpStatusCode.description, responseText)
            }
            val jsonDecoder = Json {
                ignoreUnknownKeys = true
                isLenient = true
                explicitNulls = false
            }
            val errorResponse = runCatching { jsonDecoder.decodeFromString<ErrorMessageResponse>(responseText) }.getOrNull()
            val errorMessage = errorResponse?.message ?: responseHttpStatusCode.description
            throw statusCodeToException(responseHttpStatusCode.value, errorMessage)
        }
    }

    /**
     * Submits post as the request body of a POST and returns the server's BaseResponse.
     */
    suspend fun sendDiscussionPost(post: SendDiscussionPost): BaseResponse {
        val throwables = emptyList<Pair<Int, ((String, String) -> Throwable)?>>()
        try {
            val requestBuilder = HttpRequestBuilder()
            requestBuilder.url(scheme = "http", host = "localhost", port = 0, path = "/")
            requestBuilder.method = HttpMethod.Post
            requestBuilder.body = EmptyContent
            requestBuilder.url.takeFrom("/services/restservice.svc/v1/submitCommodityDiscussionPost")
            // This overwrites the EmptyContent set above, and the client needs a serializer
            // installed that can encode SendDiscussionPost.
            requestBuilder.body = post
            val httpStatement = HttpStatement(requestBuilder, httpClient)
            if (BaseResponse::class == HttpStatement::class) {
                @Suppress("UNCHECKED_CAST")
                return httpStatement as BaseResponse
            }
            if (BaseResponse::class == HttpResponse::class) {
                @Suppress("UNCHECKED_CAST")
                return httpStatement.execute() as BaseResponse
            }
            return httpStatement.receive<BaseResponse>()
        } catch (exception: ClientRequestException) {
            // Same status-to-exception mapping as the other two calls, so callers see one
            // exception scheme for all discussion requests.
            val responseText = exception.response.readText()
            val responseHttpStatusCode = exception.response.status
            val throwableBlock = throwables.firstOrNull { it.first == responseHttpStatusCode.value }?.second
            if(throwableBlock != null) {
                throw throwableBlock(responseHttpStatusCode.description, responseText)
            }
            val jsonDecoder = Json {
                ignoreUnknownKeys = true
                isLenient = true
                explicitNulls = false
            }
            val errorResponse = runCatching { jsonDecoder.decodeFromString<ErrorMessageResponse>(responseText) }.getOrNull()
            val errorMessage = errorResponse?.message ?: responseHttpStatusCode.description
            throw statusCodeToException(responseHttpStatusCode.value, errorMessage)
        }
    }
}
