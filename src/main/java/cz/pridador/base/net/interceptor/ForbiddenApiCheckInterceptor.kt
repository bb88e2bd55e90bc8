/*
 * Rejects requests whose URL path matches an entry of the remote config array forbiddenApis by
 * throwing ForbiddenApiException before proceeding, so such a request is never sent.
 */
package cz.pridador.base.net.interceptor

import cz.pridador.base.config.RemoteConfig2
import cz.pridador.base.repository.utils.AlzaApiException
import cz.pridador.base.repository.utils.GeneralErrorException
import cz.pridador.base.utils.resource.StringResource
import okhttp3.Interceptor
import okhttp3.Response

class ForbiddenApiCheckInterceptor(
    private val remoteConfig: RemoteConfig2
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The list is read again on every request, and a null array lets all requests through. A
        // match is a case-insensitive substring test.
        remoteConfig.getStringArray("forbiddenApis")?.let { keys ->
            for (key in keys) {
                if (chain.request().url.toUrl().path.contains(key, ignoreCase = true)) {
                    throw ForbiddenApiException()
                }
            }
        }
        return chain.proceed(chain.request())
    }

    class ForbiddenApiException : AlzaApiException(StringResource.fromString("Request to forbidden API"))
}
