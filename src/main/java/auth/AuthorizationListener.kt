package auth

import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.common.repository.model.Authorized
import cz.pridador.base.user.common.repository.model.Unauthorized

/**
 * Told by the user repository of the user's authorization: once with the stored state at start,
 * then on each change.
 */
interface AuthorizationListener {

    suspend fun authorizationChanged(event: AuthorizationEvent)

    fun initializeWithAuthorization(authorization: Authorization<Authorized, Unauthorized>) {}

    sealed class AuthorizationEvent {
        object Initial : AuthorizationEvent()
        object UnauthorizedEvent : AuthorizationEvent()
        data class AuthorizedEvent(val data: Authorized) : AuthorizationEvent()
    }
}
