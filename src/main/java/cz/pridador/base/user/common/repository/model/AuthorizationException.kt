/*
 * Its unauthorized case is thrown by the authorization helpers when a state has no authorized
 * data.
 */
package cz.pridador.base.user.common.repository.model

sealed class AuthorizationException(message: String) : Exception(message) {
    class UnauthorizedException(msg: String) : AuthorizationException(msg)
}
