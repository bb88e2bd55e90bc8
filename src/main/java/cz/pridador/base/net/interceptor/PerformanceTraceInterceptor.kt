/*
 * Times each call with a new Firebase Performance trace named response_time, started just before
 * the request is passed on and stopped once the response comes back.
 */
package cz.pridador.base.net.interceptor

import com.google.firebase.Firebase
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.performance
import cz.pridador.base.serverconfig.repository.ServerRepository
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class PerformanceTraceInterceptor(
    private val serverConfigRepository: ServerRepository
) : Interceptor {

    companion object {
        const val URL_TRUNCATION_NUM = 100
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val trace: Trace = Firebase.performance.newTrace("response_time")
        // Only the first 100 characters of the URL are stored as the url attribute.
        trace.putAttribute("url", request.url.toString().take(URL_TRUNCATION_NUM))
        trace.start()
        val response = chain.proceed(request)
        trace.stop()
        return response
    }
}
