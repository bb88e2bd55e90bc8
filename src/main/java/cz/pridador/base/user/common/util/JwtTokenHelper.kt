/*
 * Reads string claims from a JWT; the user id comes from the "sub" claim, with null or blank
 * mapped to 0.
 */
package cz.pridador.base.user.common.util

import com.auth0.android.jwt.JWT

internal object JwtTokenHelper {

    fun getValueFromToken(jwt: JWT, value: String): String? {
        return jwt.getClaim(value).asString()
    }

    fun tokenName(jwt: JWT): String? {
        return getValueFromToken(jwt, "name")
    }

    fun tokenUserId(jwt: JWT): Int {
        return getValueFromToken(jwt, "sub").let {
            if (it.isNullOrBlank()) 0 else it.toInt()
        }
    }
}
