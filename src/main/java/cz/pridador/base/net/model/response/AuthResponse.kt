package cz.pridador.base.net.model.response

import kd.c_2

/**
 * Vals without constructor parameters, so only reflective deserialization can replace the empty
 * defaults.
 */
class AuthResponse {
    @c_2("access_token")
    val accessToken: String = ""

    @c_2("token_type")
    val tokenType: String = ""

    @c_2("refresh_token")
    val refreshToken: String = ""
}
