/*
 * Declares the OAuth contract of the identity login in terms of AppAuth types. It builds an
 * AuthState and the authorization and end-session requests from an
 * AuthorizationServiceConfiguration. Its suspend calls turn a login result, a password or
 * federated login, or an existing AuthState into an AuthTokenResult. The identity server's own
 * configuration is loaded separately through loadServerConfiguration.
 */
package cz.pridador.base.identity.login.oauth

import cz.pridador.base.api.identity.login.navigation.model.LoginType
import cz.pridador.base.identity.login.model.data.AuthTokenResult
import cz.pridador.base.identity.login.model.data.IdentityServerConfiguration
import cz.pridador.base.identity.login.model.data.LoginResult
import cz.pridador.base.user.common.repository.model.AuthToken
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.EndSessionRequest

/**
 * The OAuth steps of the identity login: requests to the identity server and the tokens it
 * returns. Implemented by [OAuthManager].
 */
interface OAuthFlow {

    fun createAuthState(
        serviceConfiguration: AuthorizationServiceConfiguration,
        clientId: String?,
        authToken: AuthToken?,
    ): AuthState

    fun getLoginRequest(serviceConfiguration: AuthorizationServiceConfiguration): AuthorizationRequest

    fun getLogoutRequest(serviceConfiguration: AuthorizationServiceConfiguration, idToken: String): EndSessionRequest

    /**
     * The result here is non-null, unlike the three login variants below, which may return null.
     */
    suspend fun getNewToken(authState: AuthState): AuthTokenResult

    suspend fun getTokenFromLogin(loginResult: LoginResult): AuthTokenResult?

    suspend fun getTokenFromPasswordLogin(
        serviceConfiguration: AuthorizationServiceConfiguration,
        password: LoginType.Password,
    ): AuthTokenResult?

    suspend fun getTokenFromFederatedLogin(
        serviceConfiguration: AuthorizationServiceConfiguration,
        federated: LoginType.Federated,
    ): AuthTokenResult?

    suspend fun loadServerConfiguration(): IdentityServerConfiguration
}
