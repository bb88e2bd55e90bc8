/*
 * Adds user context to outgoing OkHttp requests. It reads the current user state and takes its
 * shared data whether the user is signed in or not. It then sets Accept-Language from the user's
 * locale and, for hosts the server repository recognises, adds a country query parameter.
 */
package app.interceptors

import user.UserRepository
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.user.common.repository.model.AuthShared
import cz.pridador.base.user.common.repository.model.Authorization
import okhttp3.Interceptor
import okhttp3.Response

internal class AuthorizationInterceptor(
    private val userCommonRepository: UserRepository<*, *>,
    private val serverConfigRepository: ServerRepository,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest = request.newBuilder()

        // Both authorization states carry the same shared data, so locale and country are sent for
        // signed-out users too.
        val shared: AuthShared = when (val userState = userCommonRepository.user().value) {
            is Authorization.Authorized -> userState.data
            is Authorization.Unauthorized -> userState.data
        }

        newRequest.header("Accept-Language", shared.userLocale.localeTag)

        // Adds the user's country unless the request already carries one.
        if (serverConfigRepository.isAlzaHostUrl(request.url.toString()) &&
            request.url.queryParameter(COUNTRY_QUERY_PARAMS_KEY).isNullOrEmpty()
        ) {
            // This branch runs only when country is absent or empty, so an empty "country=" is
            // replaced with the user's country code.
            newRequest.url(
                request.url.newBuilder()
                    .setQueryParameter(COUNTRY_QUERY_PARAMS_KEY, shared.country.countryCode)
                    .build()
            )
        }

        return chain.proceed(newRequest.build())
    }

    companion object {
        private const val COUNTRY_QUERY_PARAMS_KEY = "country"
    }
}
