/*
 * Wraps five audiobook endpoints as suspend calls on a shared Ktor HttpClient, each returning the
 * reply decoded into a model type. Every call builds its request the same way: a placeholder base
 * URL, the method and body, then the endpoint path or a caller-given URL, plus any query
 * parameters. When the client throws ClientRequestException for a 4xx reply, the handler reads the
 * body, tries a lenient decode into ErrorMessageResponse, and throws whatever
 * statusCodeToException returns for the status and message.
 */
package cz.pridador.media.audio.api

import cz.pridador.base.api.serverconfig.api.model.BaseResponse
import cz.pridador.base.repository.utils.RepositoryException
import cz.pridador.base.repository.utils.api.BaseApi
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.repository.utils.statusCodeToException
import cz.pridador.media.api.audio.api.model.response.Audiobooks
import cz.pridador.media.api.audio.api.model.response.TrackUrl
import cz.pridador.media.api.audio.api.model.response.Tracks
import cz.pridador.media.audio.model.request.ActivationState
import cz.pridador.media.audio.model.response.ActivationStates
import io.ktor.client.HttpClient
import io.ktor.client.features.ClientRequestException
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.readText
import io.ktor.client.utils.EmptyContent
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Passes the client to BaseApi and uses it again through the inherited httpClient property, so
 * every request shares that client's configuration and installed features.
 */
public class AudiobookKtorService(
    httpClient: HttpClient,
) : BaseApi(httpClient) {
    /**
     * Fetches the user's audiobook list from a URL given at call time rather than a fixed path, so
     * the caller decides the whole endpoint.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER", "UNUSED_PARAMETER", "unused", "USELESS_CAST")
    public suspend fun loadMyAudiobooks(url: String): Audiobooks {
        // Only ClientRequestException is caught here, so 5xx errors, cancellation and network
        // failures reach the caller unchanged.
        return try {
            val _result = httpClient.request<Audiobooks> {
                // Seeds the builder with a complete placeholder URL before takeFrom runs. A full
                // URL string then replaces the scheme, host and path. A string starting with a
                // slash keeps the scheme and host and sets only the path.
                this.url("http", "localhost", 0, "/")
                method = HttpMethod.Get
                body = EmptyContent
                this.url.takeFrom(url)
            }
            _result
        } catch (cause: ClientRequestException) {
            val cause: ClientRequestException = cause
            // The error body is read as text so it can be parsed for a server message below.
            val text = cause.response.readText()
            val knownExceptions = emptyList<Pair<Int, (String, String) -> Throwable>>()
            val knownError = knownExceptions.firstOrNull { it.first == cause.response.status.value }
            throw if (knownError != null) {
                knownError.second(cause.response.status.description, text) as Throwable
            } else {
                // runCatching turns a body that is empty, not JSON, or lacking required fields
                // into null instead of a second exception, so a malformed error page never hides
                // the original status.
                val response = runCatching {
                    // Copies the default Json settings and relaxes them: unknown keys are skipped,
                    // loosely formatted values are accepted, and absent nullable fields decode as
                    // null.
                    Json(from = Json) {
                        ignoreUnknownKeys = true
                        isLenient = true
                        explicitNulls = false
                    }.decodeFromString<ErrorMessageResponse>(text)
                }.getOrNull()
                // The server's message wins when present. For example, a 404 whose body has no
                // parseable message passes 404 and the description "Not Found" to
                // statusCodeToException, and the result is thrown from the catch block.
                statusCodeToException(cause.response.status.value, response?.message ?: cause.response.status.description) as Throwable
            }
        }
    }

    @Throws(RepositoryException::class)
    @Suppress("UNUSED_ANONYMOUS_PARAMETER", "UNUSED_PARAMETER", "unused", "USELESS_CAST")
    public suspend fun loadTrackUrl(audiobookId: Int, trackId: Int): TrackUrl {
        return try {
            val _result = httpClient.request<TrackUrl> {
                url("http", "localhost", 0, "/")
                method = HttpMethod.Get
                body = EmptyContent
                // The audiobook id becomes a path segment and trackId a query value: audiobookId
                // 12 and trackId 3 give
                // /Services/RestService.svc/v1/getAudioBookDwnUrl/12?trackId=3.
                url.takeFrom("/Services/RestService.svc/v1/getAudioBookDwnUrl/" + audiobookId)
                parameter("trackId", trackId)
            }
            _result
        } catch (cause: ClientRequestException) {
            val cause: ClientRequestException = cause
            val text = cause.response.readText()
            val knownExceptions = emptyList<Pair<Int, (String, String) -> Throwable>>()
            val knownError = knownExceptions.firstOrNull { it.first == cause.response.status.value }
            throw if (knownError != null) {
                knownError.second(cause.response.status.description, text) as Throwable
            } else {
                val response = runCatching {
                    Json(from = Json) {
                        ignoreUnknownKeys = true
                        isLenient = true
                        explicitNulls = false
                    }.decodeFromString<ErrorMessageResponse>(text)
                }.getOrNull()
                statusCodeToException(cause.response.status.value, response?.message ?: cause.response.status.description) as Throwable
            }
        }
    }

    /**
     * Lists an audiobook's tracks from the v2 endpoint, while the other fixed-path calls use v1
     * paths.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER", "UNUSED_PARAMETER", "unused", "USELESS_CAST")
    public suspend fun loadTracks(audiobookId: Int): Tracks {
        return try {
            val _result = httpClient.request<Tracks> {
                url("http", "localhost", 0, "/")
                method = HttpMethod.Get
                body = EmptyContent
                // With audiobookId 12 the path becomes
                // /Services/RestService.svc/v2/getAudioTracks/12, with no query string.
                url.takeFrom("/Services/RestService.svc/v2/getAudioTracks/" + audiobookId)
            }
            _result
        } catch (cause: ClientRequestException) {
            val cause: ClientRequestException = cause
            val text = cause.response.readText()
            val knownExceptions = emptyList<Pair<Int, (String, String) -> Throwable>>()
            val knownError = knownExceptions.firstOrNull { it.first == cause.response.status.value }
            throw if (knownError != null) {
                knownError.second(cause.response.status.description, text) as Throwable
            } else {
                val response = runCatching {
                    Json(from = Json) {
                        ignoreUnknownKeys = true
                        isLenient = true
                        explicitNulls = false
                    }.decodeFromString<ErrorMessageResponse>(text)
                }.getOrNull()
                statusCodeToException(cause.response.status.value, response?.message ?: cause.response.status.description) as Throwable
            }
        }
    }

    /**
     * Posts the given ActivationState and decodes the server's ActivationStates reply, using the
     * same error mapping as the GET calls.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER", "UNUSED_PARAMETER", "unused", "USELESS_CAST")
    public suspend fun refreshActivationState(stateRequest: ActivationState): ActivationStates {
        return try {
            val _result = httpClient.request<ActivationStates> {
                url("http", "localhost", 0, "/")
                method = HttpMethod.Post
                body = EmptyContent
                url.takeFrom("/Services/RestService.svc/v1/getElectronicContentStatus")
                // This second assignment replaces the EmptyContent set above, so stateRequest is
                // the body that is sent. Turning it into bytes is left to the client's content
                // serialization.
                body = stateRequest
            }
            _result
        } catch (cause: ClientRequestException) {
            val cause: ClientRequestException = cause
            val text = cause.response.readText()
            val knownExceptions = emptyList<Pair<Int, (String, String) -> Throwable>>()
            val knownError = knownExceptions.firstOrNull { it.first == cause.response.status.value }
            throw if (knownError != null) {
                knownError.second(cause.response.status.description, text) as Throwable
            } else {
                val response = runCatching {
                    Json(from = Json) {
                        ignoreUnknownKeys = true
                        isLenient = true
                        explicitNulls = false
                    }.decodeFromString<ErrorMessageResponse>(text)
                }.getOrNull()
                statusCodeToException(cause.response.status.value, response?.message ?: cause.response.status.description) as Throwable
            }
        }
    }

    /**
     * Reports playback progress for a track through query parameters on a GET request and returns
     * the generic BaseResponse.
     */
    @Throws(RepositoryException::class)
    @Suppress("UNUSED_ANONYMOUS_PARAMETER", "UNUSED_PARAMETER", "unused", "USELESS_CAST")
    public suspend fun saveTrackPosition(
        id: Int,
        finished: Boolean,
        seconds: Int,
    ): BaseResponse {
        return try {
            val _result = httpClient.request<BaseResponse> {
                url("http", "localhost", 0, "/")
                method = HttpMethod.Get
                body = EmptyContent
                url.takeFrom("/Services/RestService.svc/v1/saveAudioPosition")
                // Values are written as their text form: id 5, finished false and seconds 90 give
                // ?id=5&finished=false&seconds=90.
                parameter("id", id)
                parameter("finished", finished)
                parameter("seconds", seconds)
            }
            _result
        } catch (cause: ClientRequestException) {
            val cause: ClientRequestException = cause
            val text = cause.response.readText()
            val knownExceptions = emptyList<Pair<Int, (String, String) -> Throwable>>()
            val knownError = knownExceptions.firstOrNull { it.first == cause.response.status.value }
            throw if (knownError != null) {
                knownError.second(cause.response.status.description, text) as Throwable
            } else {
                val response = runCatching {
                    Json(from = Json) {
                        ignoreUnknownKeys = true
                        isLenient = true
                        explicitNulls = false
                    }.decodeFromString<ErrorMessageResponse>(text)
                }.getOrNull()
                // The same fallback applies as in the other calls: the status code plus either the
                // parsed message or the status description decides the exception thrown.
                statusCodeToException(cause.response.status.value, response?.message ?: cause.response.status.description) as Throwable
            }
        }
    }
}
