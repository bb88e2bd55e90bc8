/*
 * Presents the original request under the wrapping call. Every property except call reads straight
 * from the original on each access, so the wrapper holds no request state of its own.
 */
package belrevia

import io.ktor.client.call.HttpClientCall
import io.ktor.client.request.HttpRequest
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.Url
import io.ktor.http.content.OutgoingContent
import io.ktor.util.Attributes
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/**
 * Wrapper for [HttpRequest] which maps specific "[call]" variable.
 */
class WrappedRequest(
    override val call: HttpClientCall,
    private val origin: HttpRequest
) : HttpRequest {
    override val attributes: Attributes
        get() = origin.attributes
    override val content: OutgoingContent
        get() = origin.content
    override val coroutineContext: CoroutineContext
        get() = origin.coroutineContext
    /**
     * Taken from the Job element of the original coroutine context. The !! throws if that context
     * has no Job.
     */
    override val executionContext: Job
        get() = origin.coroutineContext[Job]!!
    override val headers: Headers
        get() = origin.headers
    override val method: HttpMethod
        get() = origin.method
    override val url: Url
        get() = origin.url
}
