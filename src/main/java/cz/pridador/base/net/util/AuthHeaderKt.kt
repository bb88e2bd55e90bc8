/*
 * Adds an Authorization header to an OkHttp request builder, but only when the target URL is a
 * host recognised by the server configuration and the current user holds an auth token.
 */
package cz.pridador.base.net.util

import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.common.repository.model.Authorized
import okhttp3.Request
import user.UserRepository

fun Request.Builder.setAuthHeader(
    userRepository: UserRepository<*, *>,
    serverConfigRepository: ServerRepository,
    url: String
) {
    if (serverConfigRepository.isAlzaHostUrl(url)) {
        // Reads the current user snapshot. An unauthorized user, authorized data of another type,
        // or a missing token leaves the builder unchanged. The header value is the token type and
        // the access token joined by one space.
        userRepository.user().value.let { authorization ->
            when (authorization) {
                is Authorization.Authorized -> authorization.data as? Authorized
                is Authorization.Unauthorized -> null
            }
        }?.authToken?.let { authToken ->
            header("Authorization", "${authToken.tokenType} ${authToken.accessToken}")
        }
    }
}
