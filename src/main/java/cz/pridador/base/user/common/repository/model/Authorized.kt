/*
 * Describes an authenticated user's identity and token, extending AuthShared's contract.
 */
package cz.pridador.base.user.common.repository.model

interface Authorized : AuthShared {
    val name: String
    val authToken: AuthToken
    val userId: Int
    /**
     * Nullable, so implementers may have no client id.
     */
    val clientId: String?
    val login: String
}
