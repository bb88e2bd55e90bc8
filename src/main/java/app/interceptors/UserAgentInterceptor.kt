/*
 * Replaces the User-Agent header of each request with "wget" when the debug setting userAgentWget
 * is on, and otherwise with the constructor's string.
 */
package app.interceptors

import app.debug2.DebugSettingsStore
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(
    val userAgent: String,
    val debugRepository: DebugSettingsStore,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val defaultUserAgent = "wget"

        val userAgentWget = debugRepository.debugSettings().value.userAgentWget

        // Removing first leaves exactly one User-Agent header, since addHeader appends.
        return chain.proceed(
            request.newBuilder()
                .removeHeader("User-Agent")
                .addHeader("User-Agent", if (userAgentWget) defaultUserAgent else userAgent)
                .build()
        )
    }

    companion object
}
