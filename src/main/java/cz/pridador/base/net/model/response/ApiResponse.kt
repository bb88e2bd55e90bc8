/*
 * Response carrying a nullable error code; a companion constant names the two-factor
 * authentication code.
 */
package cz.pridador.base.net.model.response

import kotlinx.serialization.Serializable

@Serializable
class ApiResponse(
        val errorCode: String?
) {
    companion object {
        const val TWO_FACTOR_ERROR = "identityTwoFactorAuthentication"
    }
}
