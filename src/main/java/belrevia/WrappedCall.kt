/*
 * Builds a call that keeps the original request and response details but serves a new body. The
 * suppressions allow assigning the library's internal request and response properties.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package belrevia

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.utils.io.ByteReadChannel

/**
 * Wrapper for [HttpClientCall]
 */
class WrappedCall(
    client: HttpClient,
    content: ByteReadChannel,
    originCall: HttpClientCall
) : HttpClientCall(client) {

    init {
        this.request = WrappedRequest(this, originCall.request)
        this.response = WrappedResponse(this, content, originCall.response)
    }
}
