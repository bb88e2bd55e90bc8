/*
 * Two web lookups behind UrlConnector. connectToUrl bridges OkHttp's callback API into a
 * cancellable coroutine and checks that a URL answers with a success status. getUrlInfo asks
 * WebService for details about a URL. A fresh client is built from the shared builder on every
 * call.
 */
package cz.pridador.base.web.repository

import cz.pridador.base.api.web.api.model.data.UrlInfo
import cz.pridador.base.web.model.WebService
import cz.pridador.base.web.model.request.UrlInfoRequest
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import web.url.UrlConnector
import java.io.IOException
import java.util.concurrent.CancellationException
import javax.inject.Provider
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class WebApiRepository(
    private val serviceProvider: Provider<WebService>,
    private val okHttpBuilder: OkHttpClient.Builder
) : UrlConnector {

    /**
     * On success, this returns the same URL it was given, not any redirect target. On failure, it
     * throws.
     */
    override suspend fun connectToUrl(url: String): String {
        return suspendCancellableCoroutine { continuation ->

            val request = Request.Builder().url(url).build()
            val call = okHttpBuilder.build().newCall(request)

            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // A call cancelled through invokeOnCancellation reaches this point. It is
                    // reported as a cancellation rather than as an I/O error.
                    if (call.isCanceled()) {
                        continuation.resumeWithException(CancellationException("Cancelled"))
                    } else {
                        continuation.resumeWithException(e)
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    // The body is never read, so the response is closed at once. Status and code
                    // can still be read afterwards.
                    response.close()
                    if (response.isSuccessful) {
                        if (response.code in 200..399) {
                            continuation.resume(url)
                        } else {
                            continuation.resumeWithException(Exception("Response code was not between 200 and 399"))
                        }
                    } else {
                        if (call.isCanceled()) {
                            continuation.resumeWithException(CancellationException("Cancelled"))
                        } else {
                            continuation.resumeWithException(Exception("Request was not successful"))
                        }
                    }
                }
            })

            // If the coroutine is cancelled, the HTTP call is cancelled too, which then triggers
            // the cancelled branches above.
            continuation.invokeOnCancellation {
                call.cancel()
            }
        }
    }

    /**
     * Wraps the service's reply in UrlInfo and sends the URL inside an UrlInfoRequest body.
     */
    override suspend fun getUrlInfo(url: String): UrlInfo {
        return UrlInfo(serviceProvider.get().getUrlInfo(UrlInfoRequest(url)))
    }
}
