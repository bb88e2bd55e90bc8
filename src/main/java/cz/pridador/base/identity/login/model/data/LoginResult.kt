package cz.pridador.base.identity.login.model.data

import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse

/**
 * Result of Identity Server login
 *
 */
data class LoginResult(
    val response: AuthorizationResponse?,
    val exception: AuthorizationException?,
)
