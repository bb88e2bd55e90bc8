/*
 * Serializable response with a single nullable message; null is allowed when the message is
 * absent.
 */
package cz.pridador.base.api.net.api.model.response

import kotlinx.serialization.Serializable

@Serializable
data class LockCartResponse(
    val message: String?,
) {
    companion object {
        const val TAG = "LockCartResponse"
    }
}
