/*
 * Forces every outgoing request to ask for JSON: the Accept header is set, replacing any value
 * already there.
 */
package cz.pridador.base.net.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class AcceptJsonInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        builder.header("Accept", "application/json")
        return chain.proceed(builder.build())
    }
}
