package authorization

/**
 * Told when the user's authorization changes (sign-in, sign-out, first start).
 */
interface AuthorizationListener {

    suspend fun authorizationChanged(event: AuthorizationEvent)

    sealed interface AuthorizationEvent {
        object AuthorizedEvent : AuthorizationEvent
        object UnauthorizedEvent : AuthorizationEvent
    }
}
