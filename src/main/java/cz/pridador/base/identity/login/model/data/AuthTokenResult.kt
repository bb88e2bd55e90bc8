package cz.pridador.base.identity.login.model.data

import cz.pridador.base.user.common.repository.model.AuthToken
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException

/**
 * Result of auth token operation
 *
 */
data class AuthTokenResult(
    val authToken: AuthToken?,
    val authState: AuthState?,
    val authException: AuthorizationException? = null,
)
