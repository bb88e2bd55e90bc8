/*
 * Presents the original response under the wrapping call with a replacement body. Status, headers,
 * version and timings come from the original, while call and content are the values passed in.
 */
package belrevia

import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.http.Headers
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel
import kotlin.coroutines.CoroutineContext

/**
 * Wrapper for [HttpResponse] which maps specific "[call]" and "[content]" variables.
 */
class WrappedResponse(
    override val call: HttpClientCall,
    override val content: ByteReadChannel,
    private val origin: HttpResponse
) : HttpResponse() {

    /**
     * Unlike the getters below, this is read once at construction and is not re-read on each
     * access.
     */
    override val coroutineContext: CoroutineContext = origin.coroutineContext
    override val headers: Headers
        get() = origin.headers
    override val requestTime: GMTDate
        get() = origin.requestTime
    override val responseTime: GMTDate
        get() = origin.responseTime
    override val status: HttpStatusCode
        get() = origin.status
    override val version: HttpProtocolVersion
        get() = origin.version
}
