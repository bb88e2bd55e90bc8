/*
 * Forwards each request down the OkHttp chain unchanged, rebuilding it from its own builder, and
 * returns the response as is.
 */
package app.interceptors

import cz.pridador.base.serverconfig.repository.ServerRepository
import okhttp3.Interceptor
import okhttp3.Response

class PassThroughInterceptor(
    private val serverConfigRepository: ServerRepository,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request().newBuilder().build())
    }
}
