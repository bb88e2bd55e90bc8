/*
 * Rethrows IOException and AssertionError from the rest of the chain unchanged and wraps any other
 * Throwable in an IOException, so callers see only these two types.
 */
package cz.pridador.base.net.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ExceptionWrappingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            return chain.proceed(chain.request())
        } catch (e: Throwable) {
            throw (e as? IOException)
                ?: (e as? AssertionError)
                ?: IOException(e)
        }
    }
}
