/*
 * Refreshes the signed-in user's OAuth token and reports why a refresh failed. The work runs on
 * the IO dispatcher and starts from the current authorization in UserRepository. It reuses the
 * stored auth state when that has a refresh token, or else builds one from the identity server
 * configuration, and then asks OAuthFlow for a new token. A failure is logged as a logout reason
 * through LoginRepository. A success stores the new state in AuthRepository and updates the user's
 * token.
 */
package cz.pridador.base.identity.login.repository

import app.storage.AppInfoProvider
import cz.pridador.base.identity.login.model.request.LogoutReason
import cz.pridador.base.identity.login.oauth.OAuthFlow
import cz.pridador.base.net.repository.TokenRefreshRepository
import cz.pridador.base.user.common.repository.model.AuthToken
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.common.repository.model.Authorized
import app.google.DeviceProvider
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import auth.AuthRepository
import user.UserRepository

open class RefreshTokenApiRepository(
    private val userRepository: UserRepository<*, *>,
    private val authRepository: AuthRepository,
    private val loginRepository: LoginRepository,
    private val oAuthProvider: OAuthFlow,
    private val deviceProvider: DeviceProvider,
    private val appProvider: AppInfoProvider,
) : TokenRefreshRepository {

    override suspend fun refreshInvalidAuthToken(): Boolean {
        return withContext(DispatchersProvider.io) {
            // An unauthorized user yields null, so any auth state built below then gets a null
            // client id and a null token.
            val authorized: Authorized? = when (val authorization = userRepository.user().value) {
                is Authorization.Authorized -> authorization.data
                is Authorization.Unauthorized -> null
            } as Authorized?
            val currentToken: AuthToken? = authorized?.authToken
            val clientId: String? = authorized?.clientId
            // Reuse the stored auth state, otherwise build one from the identity server configuration
            val authState = authRepository.getAuthState()
                .takeIf { it?.refreshToken != null } ?:
            oAuthProvider.createAuthState(
                loginRepository.getServerConfiguration().first()
                    .authorizationServiceConfiguration,
                clientId,
                currentToken
            )

            // The result carries a state, a token and an exception, each nullable, and each is
            // checked on its own below.
            val tokenRefreshResult = oAuthProvider.getNewToken(authState)
            tokenRefreshResult.authException?.let { tokenRefreshException ->
                try {
                    // Error codes of the AuthorizationException
                    val reason = when (tokenRefreshException.code) {
                        3 -> LogoutReason.Reason.NETWORK_CONNECTION_LOST
                        4,
                        1005,
                        1006 -> LogoutReason.Reason.SERVER_UNAVAILABLE
                        2001,
                        2002,
                        2003 -> LogoutReason.Reason.REFRESH_TOKEN_FAILURE
                        else -> LogoutReason.Reason.OTHER
                    }
                    // Token fields prefer the refreshed token, then the current one, then an empty
                    // string, and userId falls back the same way; any exception from this logging
                    // is swallowed, so it cannot change the refresh outcome.
                    loginRepository.logLogoutReason(
                        LogoutReason(
                            reason = reason.type,
                            note = tokenRefreshException.toJsonString(),
                            accessToken = tokenRefreshResult.authToken?.accessToken
                                ?: currentToken?.accessToken
                                ?: "",
                            refreshToken = tokenRefreshResult.authToken?.refreshToken
                                ?: currentToken?.refreshToken
                                ?: "",
                            userId = authorized?.userId?.toString() ?: "",
                            platform = deviceProvider.device().platform.id,
                            application = appProvider.app().projectId
                        )
                    )
                } catch (e: Exception) {
                    //ignore
                }
            }
            // A missing state or token counts as failure: a recorded exception is rethrown after
            // it has been logged, and otherwise false is returned.
            return@withContext if (tokenRefreshResult.authState == null || tokenRefreshResult.authToken == null) {
                tokenRefreshResult.authException?.let { throw it }
                false
            } else {
                // The state is saved before the user's token is updated, and both happen only when
                // the refresh produced a state and a token.
                authRepository.setAuthState(tokenRefreshResult.authState)
                userRepository.updateUserAuthorized(tokenRefreshResult.authToken)
                true
            }
        }
    }
}
