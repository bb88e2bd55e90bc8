package app.user.web

import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.common.repository.model.isAuthorized
import cz.pridador.base.user.web.repository.UserWebRepository
import cz.pridador.base.user.web.repository.model.BasicAuthUserWeb
import cz.pridador.base.user.web.repository.model.UnauthorizedUserWeb
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor, který dle stavu autorizace provede náhradu zástupných symbolů
 * v URL požadavku za ID a typ použivatele
 *
 * Příklad:
 *  - otevírá obrazovka objednávek `/api/{clientVersion}/{identityType}/{identityId}/orders/`
 *  - uživatel je ze strany backendu přihlášen neautorizovaně a jeho ID je tedy číslo záloní id s prefixem vztx `/api/{clientVersion}/visitors/{vztx}/orders/`
 *  - uživatel je ze strany backendu přihlášen autorizovaně a jeho ID je tedy číslo uživatelského účtu `/api/{clientVersion}/users/{id}/orders/`
 */
class AuthUserInterceptor(private val userWebRepository: UserWebRepository) : Interceptor {

    companion object

    /**
     * návratová hodnota nahrazuje symbol `{identityId}` v URL
     */
    private fun getId(data: Authorization<BasicAuthUserWeb, UnauthorizedUserWeb>): String {
        // An authorized user is identified by the parent user ID when present, otherwise by their
        // own user ID. A visitor is identified by vztx.
        return when (data) {
            is Authorization.Unauthorized -> data.data.vztx
            is Authorization.Authorized -> data.data.let { it.parentUserId ?: it.userId }
        }.toString()
    }

    /**
     * návratová hodnota nahrazuje symbol `{identityType}` v URL
     */
    private fun getType(data: Authorization<BasicAuthUserWeb, UnauthorizedUserWeb>): String {
        // The result must agree with getId(): "users" goes with an account ID and "visitors" with
        // a vztx.
        return if (data.isAuthorized()) {
            "users"
        } else {
            "visitors"
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()

        val urlBuilder = chain.request().url.newBuilder()
        // Each path segment is rewritten at its own index. Only the exact segments
        // "{identityType}" and "{identityId}" are replaced, so the segment count stays the same.
        // The user state is read once per request, so type and ID always describe the same user.
        val user = userWebRepository.user().value
        val type = getType(user)
        val id = getId(user)
        chain.request().url.pathSegments.map { item ->
            when (item) {
                "{identityType}" -> type
                "{identityId}" -> id
                else -> item
            }
        }.forEachIndexed { index, value ->
            urlBuilder.setPathSegment(index, value)
        }

        // Only the URL changes; method, headers and body come from the original request.
        requestBuilder.url(urlBuilder.build())
        return chain.proceed(requestBuilder.build())
    }
}
