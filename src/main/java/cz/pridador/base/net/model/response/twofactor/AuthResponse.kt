/*
 * Serializable response body that carries an access token together with a refresh token.
 */
package cz.pridador.base.net.model.response.twofactor

import kotlinx.serialization.Serializable

@Serializable
class AuthResponse (
        val accessToken: String,
        val refreshToken: String
)
