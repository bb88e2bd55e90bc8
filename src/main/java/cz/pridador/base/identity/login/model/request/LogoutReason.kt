/*
 * Serializable logout payload: an Int reason, a note, both tokens, a user id, and Int platform and
 * application codes.
 */
package cz.pridador.base.identity.login.model.request

import kotlinx.serialization.Serializable

@Serializable
data class LogoutReason(
    val reason: Int,
    val note: String,
    val accessToken: String,
    val refreshToken: String,
    val userId: String,
    val platform: Int,
    val application: Int
) {
    /**
     * OTHER maps to -1; the other cases take codes 1 through 5.
     */
    enum class Reason(val type: Int) {
        OTHER(-1),
        CLIENT_LOGOUT(1),
        SERVER_UNAVAILABLE(2),
        REFRESH_TOKEN_FAILURE(3),
        TIME_OUT(4),
        NETWORK_CONNECTION_LOST(5)
    }
}
