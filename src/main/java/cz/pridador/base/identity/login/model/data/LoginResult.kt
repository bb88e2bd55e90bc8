package cz.pridador.base.identity.login.model.data

import net.openid.appauth.AuthorizationException
import net.openid.appauth.f_2

/**
 * Result of Identity Server login
 *
 */
internal data class LoginResult(
    val response: f_2?,
    val exception: AuthorizationException?,
)
