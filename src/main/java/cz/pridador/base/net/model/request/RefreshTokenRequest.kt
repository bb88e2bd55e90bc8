/*
 * Request model pairing a private refresh token with a client string.
 */
package cz.pridador.base.net.model.request

data class RefreshTokenRequest(
    private val refreshToken: String,
    private val client: String
)
