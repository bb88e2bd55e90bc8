/*
 * Passes each outgoing request through setAuthHeader, together with the user and server
 * repositories and the request's URL, and sends the rebuilt copy down the chain instead of the
 * original.
 */
package cz.pridador.base.net.interceptor.auth

import cz.pridador.base.net.util.setAuthHeader
import cz.pridador.base.serverconfig.repository.ServerRepository
import user.UserRepository
import okhttp3.Interceptor
import okhttp3.Response

internal class AuthHeaderInterceptor(
    private val userRepository: UserRepository<*, *>,
    private val serverConfigRepository: ServerRepository
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()
        // The original request is never modified; only the builder's copy receives whatever header
        // setAuthHeader sets.
        requestBuilder.setAuthHeader(userRepository, serverConfigRepository, original.url.toString())
        return chain.proceed(requestBuilder.build())
    }

}
