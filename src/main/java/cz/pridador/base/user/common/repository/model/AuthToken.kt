/*
 * Holds an access token and a refresh token; the token type defaults to "Bearer" unless given.
 */
package cz.pridador.base.user.common.repository.model

data class AuthToken(
    val accessToken: String,
    val tokenType: String = BEARER_TOKEN_TYPE,
    val refreshToken: String,
) {
  companion object {
    const val BEARER_TOKEN_TYPE = "Bearer"
  }
}
