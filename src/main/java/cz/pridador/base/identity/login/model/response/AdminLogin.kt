/*
 * Carries an admin login response with access and refresh tokens and a token type that may be
 * null.
 */
package cz.pridador.base.identity.login.model.response

import cz.pridador.base.api.serverconfig.api.model.BaseResponse
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization reads and writes this class; both tokens must be non-null strings.
 */
@Serializable
data class AdminLogin(
    val accessToken: String,
    val tokenType: String?,
    val refreshToken: String,
) : BaseResponse()
