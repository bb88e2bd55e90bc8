/*
 * Logs each call's URL and, when small and textual, its request body, then proceeds and stores the
 * method, URL, body, response code and a timestamp taken after the response arrives in the
 * RequestLogger. A random tag goes both into that entry and into an App-Log-Tag header on the
 * returned response, which links the two.
 */
package cz.pridador.base.net.interceptor

import cz.pridador.base.api.net.api.util.RequestLogger
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import java.nio.charset.Charset
import kotlin.random.Random

/**
 * Interceptor for logging URL, request body and response code.
 */
class BodyLoggingInterceptor(
    private val requestLogger: RequestLogger
) : Interceptor {

    private val logger: MessageLogger = MessageLogger.DEFAULT
    
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        logger.log(url.toString())
        // The body is buffered only if its declared length is below 500 (an unknown length of -1
        // also passes), a Content-Type header exists and it is not multipart. The buffer is kept
        // only if isPlaintext accepts it.
        val requestBuffer: okio.Buffer? = request.body
            ?.let { requestBody ->
                okio.Buffer()
                    .takeIf { requestBody.contentLength() < 500 }
                    ?.takeIf { request.header("Content-Type") != null }
                    ?.takeIf {
                        request.header("Content-Type")?.startsWith("multipart/form-data") != true
                    }
                    ?.also {
                        requestBody.writeTo(it)
                    }
                    ?.takeIf { isPlaintext(it) }
            }
        val requestBody: String = requestBuffer?.let {
            // Decodes with the body's declared charset, falling back to UTF-8; a body skipped
            // above is logged as an empty string.
            it.readString(request.body?.contentType()?.charset(UTF8) ?: UTF8)
        } ?: ""
        logger.log(requestBody)
        val response = chain.proceed(request)
        // nextInt's upper bound is exclusive, so the tag is always from 1 to Int.MAX_VALUE - 1.
        val tag = Random.nextInt(1, Int.MAX_VALUE)
        requestLogger.addLog(
            RequestLogger.RequestLog(
                request.method,
                url.toString(),
                requestBody,
                response.code,
                System.currentTimeMillis(),
                tag
            )
        )
        return response.newBuilder().addHeader("App-Log-Tag", tag.toString()).build()
    }

    interface MessageLogger {

        companion object {
            val DEFAULT = object : MessageLogger {
                override fun log(message: String) {
                    message.length
                }
            }
        }

        fun log(message: String)
    }

    companion object {

        private val UTF8 = Charset.forName("utf-8".uppercase())

        /**
         * Copies at most the first 64 bytes and checks up to 16 code points. A control character
         * that is not whitespace, or any exception while reading, means not plain text.
         */
        internal fun isPlaintext(buffer: Buffer): Boolean {
            try {
                val prefix = Buffer()
                val size = buffer.size
                buffer.copyTo(prefix, 0, if (size < 64) size else 64)
                for (i in 0 until 16) {
                    if (prefix.exhausted()) {
                        break
                    }
                    val codePoint = prefix.readUtf8CodePoint()
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                return true
            } catch (e: Throwable) {
                return false
            }
        }
    }
}
