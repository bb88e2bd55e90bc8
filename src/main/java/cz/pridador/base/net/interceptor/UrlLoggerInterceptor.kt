/*
 * Runs each UrlLogger whose affectedUrls include a substring of the encoded request path, or whose
 * list is empty. processResponse is called on a logger only when its processRequest returns true.
 */
package cz.pridador.base.net.interceptor

import cz.pridador.base.api.net.api.util.UrlLogger
import okhttp3.Interceptor
import okhttp3.Response

class UrlLoggerInterceptor(private val urlLoggers: Set<UrlLogger>) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Because of the lazy delegate, chain.proceed runs only at the return, after every logger
        // has been called.
        val originalResponse by lazy { chain.proceed(originalRequest.newBuilder().build()) }

        urlLoggers.asSequence().filter { affectedUrls ->
            affectedUrls.affectedUrls.any { affectedUrl ->
                originalRequest.url.encodedPath.contains(affectedUrl)
            } || affectedUrls.affectedUrls.isEmpty()
        }.mapNotNull {
            if (it.processRequest()) {
                it
            } else {
                null
            }
        }.forEach { it.processResponse() }

        return originalResponse
    }
}
