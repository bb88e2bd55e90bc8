package belrevia

import io.ktor.client.call.HttpClientCall
import io.ktor.utils.io.ByteReadChannel

/**
 * Wrap call with given response body.
 */

/**
 * @param content body of the wrapped response.
 * @param shouldCloseOrigin not used.
 */
fun HttpClientCall.wrapWithContent(content: ByteReadChannel, shouldCloseOrigin: Boolean): HttpClientCall {
    // shouldCloseOrigin is ignored, so both overloads behave the same.
    return wrapWithContent(content)
}

fun HttpClientCall.wrapWithContent(content: ByteReadChannel): HttpClientCall {
    // The call's client can be null here; this fails with an error instead of building a call
    // without a client.
    val client = this.client ?: error("Fail to create response observer in different native thread.")
    return WrappedCall(client, content, this)
}
