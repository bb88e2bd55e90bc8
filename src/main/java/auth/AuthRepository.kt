package auth

import net.openid.appauth.AuthState

/**
 * Holds the OAuth authorization state of the signed-in user.
 */
interface AuthRepository {

    fun getAuthState(): AuthState?

    fun setAuthState(state: AuthState)
}
