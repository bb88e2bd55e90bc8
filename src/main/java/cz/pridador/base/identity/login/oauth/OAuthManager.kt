/*
 * Builds OAuth and OpenID Connect requests with the AppAuth library and turns the token responses
 * into AuthTokenResult values for login, refresh and logout. Authorization and end-session
 * requests are assembled from OAuthConfigurationProvider values and the current user's country and
 * locale. Token requests for code exchange, password, federated and refresh grants go through an
 * AuthorizationService obtained fresh from its Provider and are authenticated with
 * ClientSecretBasic. Each callback-based network call is bridged into a suspend function under a
 * 15-second timeout; a timeout is logged as an error event and then rethrown.
 * loadServerConfiguration fetches the discovery document, and the request-building methods take
 * its configuration as input.
 */
package cz.pridador.base.identity.login.oauth

import android.net.Uri
import app.storage.AppInfoProvider
import cz.pridador.base.api.identity.login.navigation.model.LoginType
import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.identity.login.model.data.AuthTokenResult
import cz.pridador.base.identity.login.model.data.IdentityServerConfiguration
import cz.pridador.base.identity.login.model.data.LoginResult
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.user.common.repository.model.AuthToken
import cz.pridador.base.user.common.repository.model.Authorization
import app.logging.api.EventLogger
import user.UserRepository
import util.device.DeviceIds
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ClientAuthentication
import net.openid.appauth.ClientSecretBasic
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse

/**
 * Implements OAuthFlow. It keeps no mutable state of its own: every call reads configuration and
 * user data at the moment it runs, and any AuthState it updates belongs to the caller.
 */
class OAuthManager(
    private val appProvider: AppInfoProvider,
    private val oAuthConfigurationProvider: OAuthConfigurationProvider,
    private val authorizationService: javax.inject.Provider<AuthorizationService>,
    private val eventLogHelper: EventLogger,
    private val userCommonRepository: UserRepository<*, *>,
    private val serverConfigRepository: ServerRepository,
) : OAuthFlow {

    /**
     * Holds the outcome of a refresh call. refreshInvalidAuthToken fills either the response or
     * the exception, never both.
     */
    private data class RefreshTokenResult(
        val tokenResponse: TokenResponse?,
        val authorizationException: AuthorizationException?,
    )

    /**
     * Recomputed on every access: the hex-decoded configured secret and secretKey are passed
     * through DeviceIds.decryptBlowfish, and the result becomes the client secret sent with every
     * token request.
     */
    private val authentication
        get() = ClientSecretBasic(
            DeviceIds.decryptBlowfish(
                oAuthConfigurationProvider.secretKey,
                DeviceIds.fromHex(oAuthConfigurationProvider.secret),
            ),
        )

    /**
     * Parameters are added in a fixed order, and additionalParameters goes in last, so the
     * configuration can override any earlier key. For example, a configured "culture" entry
     * replaces the user's locale tag.
     */
    private fun getAuthorizationRequest(
        configuration: AuthorizationServiceConfiguration,
        acrValues: String?,
        clientId: String?,
    ): AuthorizationRequest {
        val parameters = HashMap<String, String>()

        oAuthConfigurationProvider.nonce?.let { parameters["nonce"] = it }

        acrValues?.let { parameters["acr_values"] = it }

        // Both Authorized and Unauthorized states carry user data, so the country and locale are
        // available before anyone has logged in.
        val countryCode =
            when (val user = userCommonRepository.user().value) {
                is Authorization.Authorized -> user.data
                is Authorization.Unauthorized -> user.data
            }.country.countryCode
        parameters["countryCode"] = countryCode

        val cultureCode =
            when (val user = userCommonRepository.user().value) {
                is Authorization.Authorized -> user.data
                is Authorization.Unauthorized -> user.data
            }.userLocale.localeTag
        parameters["culture"] = cultureCode

        // add extra params from the OAuth configuration
        parameters.putAll(oAuthConfigurationProvider.additionalParameters)

        // requireNotNull throws IllegalArgumentException when clientId is null. The request asks
        // for an authorization code and forces a fresh login prompt.
        return AuthorizationRequest.Builder(
            configuration,
            requireNotNull(clientId),
            "code",
            getLoginRedirectUri(),
        ).setScope(oAuthConfigurationProvider.scope)
            .setPrompt("login")
            .setAdditionalParameters(parameters)
            .build()
    }

    /**
     * Rebuilds an AuthState from a stored AuthToken without any network call. A null clientId
     * falls back to clientIdMigrate, and acrValuesDefault is used rather than acrValues. The
     * resulting state carries the stored refresh token, which getNewToken later reads through
     * createTokenRefreshRequest.
     */
    override fun createAuthState(
        serviceConfiguration: AuthorizationServiceConfiguration,
        clientId: String?,
        authToken: AuthToken?,
    ): AuthState {
        val acrValues =
            oAuthConfigurationProvider.acrValuesDefault
        val authRequest =
            getAuthorizationRequest(serviceConfiguration, acrValues, clientId ?: oAuthConfigurationProvider.clientIdMigrate)
        // This request is never sent; it only seeds TokenResponse.Builder, which needs a request
        // to attach the stored tokens to.
        val refreshRequest = TokenRequest.Builder(
            serviceConfiguration,
            clientId ?: oAuthConfigurationProvider.clientIdMigrate,
        ).setScope(oAuthConfigurationProvider.scope)
            .setGrantType("password")
            .build()
        val refreshResponse =
            TokenResponse.Builder(refreshRequest)
                .setAccessToken(authToken?.accessToken)
                .setRefreshToken(authToken?.refreshToken)
                .setTokenType(authToken?.tokenType)
                .build()
        // The authorization response is built from the request alone, so it holds no authorization
        // code.
        val authResponse = AuthorizationResponse.Builder(authRequest).build()
        // The third argument is the registration response, which is absent here.
        return AuthState(
            authResponse,
            refreshResponse,
            null,
        )
    }

    private fun getLoginRedirectUri(): Uri = Uri.parse(oAuthConfigurationProvider.loginRedirectUri)

    private fun getLogoutRedirectUri(): Uri = Uri.parse(oAuthConfigurationProvider.logoutRedirectUri)

    /**
     * Interactive login uses clientIdLogin and acrValues, unlike createAuthState, which uses the
     * migration client and acrValuesDefault.
     */
    override fun getLoginRequest(serviceConfiguration: AuthorizationServiceConfiguration): AuthorizationRequest {
        return getAuthorizationRequest(
            serviceConfiguration,
            oAuthConfigurationProvider.acrValues,
            oAuthConfigurationProvider.clientIdLogin,
        )
    }

    /**
     * The ID token is sent as a hint so the server can identify the session to end; afterwards it
     * redirects to the configured logout URI.
     */
    override fun getLogoutRequest(serviceConfiguration: AuthorizationServiceConfiguration, idToken: String): EndSessionRequest {
        return EndSessionRequest.Builder(serviceConfiguration)
            .setIdTokenHint(idToken)
            .setPostLogoutRedirectUri(getLogoutRedirectUri())
            .build()
    }

    /**
     * The AppAuth callback is mapped into RefreshTokenResult, so an AuthorizationException comes
     * back as a value rather than being thrown. Only a synchronous throw from performTokenRequest
     * resumes the coroutine with an exception.
     */
    private suspend fun refreshInvalidAuthToken(tokenRequest: TokenRequest, clientAuthentication: ClientAuthentication): RefreshTokenResult =
        try {
            // 15000 ms is the limit. If no callback arrives by then, the coroutine is cancelled
            // with TimeoutCancellationException.
            withTimeout(15000) {
                suspendCancellableCoroutine { cont: CancellableContinuation<RefreshTokenResult> ->
                    try {
                        authorizationService.get().performTokenRequest(tokenRequest, clientAuthentication) { response, ex ->
                            cont.resume(if (ex != null) RefreshTokenResult(null, ex) else RefreshTokenResult(response, null))
                        }
                    } catch (ex: Throwable) {
                        cont.resumeWithException(ex)
                    }
                }
            }
        } catch (e: TimeoutCancellationException) {
            // The timeout is logged as a blocking error, wrapped in an IOException, and then
            // rethrown so the caller still sees the cancellation.
            eventLogHelper.sendEventLog(
                EventLogParams.Severity.ERROR,
                EventLogParams.ErrorType.GENERAL_BLOCKING_TIMEOUT_ERROR,
                IOException(e),
            )
            throw e
        }

    /**
     * AppAuth's createTokenRefreshRequest throws IllegalStateException when authState holds no
     * refresh token, so that failure happens before any network call.
     */
    override suspend fun getNewToken(authState: AuthState): AuthTokenResult {
        val tokenRequest = authState.createTokenRefreshRequest()
        val result = refreshInvalidAuthToken(tokenRequest, authentication)
        // A token result is produced only when both tokens are present. Otherwise the token and
        // state are null, but any AuthorizationException is still passed back, and authState is
        // left unchanged.
        return if (result.tokenResponse?.accessToken != null && result.tokenResponse.refreshToken != null) {
            authState.update(result.tokenResponse, result.authorizationException)
            // The token type falls back to "Bearer" when absent.
            AuthTokenResult(
                AuthToken(
                    requireNotNull(result.tokenResponse.accessToken),
                    result.tokenResponse.tokenType ?: "Bearer",
                    requireNotNull(result.tokenResponse.refreshToken),
                ),
                authState,
                result.authorizationException,
            )
        } else {
            AuthTokenResult(null, null, result.authorizationException)
        }
    }

    /**
     * Exchanges the authorization code from a completed browser login. When loginResult carries no
     * response, it resumes with null at once and sends no request.
     */
    override suspend fun getTokenFromLogin(loginResult: LoginResult): AuthTokenResult? =
        try {
            withTimeout(15000) {
                suspendCancellableCoroutine { cont ->
                    val response = loginResult.response
                    if (response != null) {
                        authorizationService.get().performTokenRequest(
                            response.createTokenExchangeRequest(),
                            authentication,
                            object : AuthorizationService.TokenResponseCallback {
                                override fun onTokenRequestCompleted(
                                    response: TokenResponse?,
                                    ex: AuthorizationException?,
                                ) {
                                    // A new AuthState is built from the login result for each
                                    // completion, so any state the caller held earlier is not
                                    // touched here.
                                    val authState =
                                        AuthState(
                                            loginResult.response,
                                            loginResult.exception,
                                        )
                                    cont.resume(updateAuthState(authState, ex, response))
                                }
                            },
                        )
                    } else {
                        cont.resume(null)
                    }
                }
            }
        } catch (e: TimeoutCancellationException) {
            eventLogHelper.sendEventLog(
                EventLogParams.Severity.ERROR,
                EventLogParams.ErrorType.GENERAL_BLOCKING_TIMEOUT_ERROR,
                IOException(e),
            )
            throw e
        }

    /**
     * Resource-owner password grant: the username and password travel as additional parameters in
     * the token request body. Configured additionalParameters are put in after them, so a
     * configured "username" or "password" key would replace the user's values.
     */
    override suspend fun getTokenFromPasswordLogin(
        serviceConfiguration: AuthorizationServiceConfiguration,
        password: LoginType.Password,
    ): AuthTokenResult? =
        try {
            withTimeout(15000) {
                suspendCancellableCoroutine { cont ->
                    val tokenRequest =
                        TokenRequest.Builder(
                            serviceConfiguration,
                            oAuthConfigurationProvider.clientIdLogin,
                        ).setGrantType("password").setRedirectUri(getLoginRedirectUri())

                    val parameters = HashMap<String, String>()
                    oAuthConfigurationProvider.nonce?.let {
                        parameters["nonce"] = it
                    }
                    oAuthConfigurationProvider.acrValues?.let {
                        parameters["acr_values"] = it
                    }

                    parameters["username"] = password.username
                    parameters["password"] = password.password

                    // add extra params from the OAuth configuration
                    parameters.putAll(oAuthConfigurationProvider.additionalParameters)

                    val request =
                        tokenRequest
                            .setAdditionalParameters(parameters)
                            .setScope(oAuthConfigurationProvider.scope)
                            .build()

                    // Starts empty. updateAuthState fills it only when the server returns a
                    // response without an exception.
                    val authState = AuthState()
                    authorizationService.get().performTokenRequest(
                        request,
                        authentication,
                        object : AuthorizationService.TokenResponseCallback {
                            override fun onTokenRequestCompleted(
                                response: TokenResponse?,
                                ex: AuthorizationException?,
                            ) {
                                cont.resume(updateAuthState(authState, ex, response))
                            }
                        },
                    )
                }
            }
        } catch (e: TimeoutCancellationException) {
            eventLogHelper.sendEventLog(
                EventLogParams.Severity.ERROR,
                EventLogParams.ErrorType.GENERAL_BLOCKING_TIMEOUT_ERROR,
                IOException(e),
            )
            throw e
        }

    /**
     * Same flow as the password grant, but with the "federated" grant type.
     * federated.additionalParams is put in last, so a federated "acr_values" entry, for example,
     * replaces the configured one.
     */
    override suspend fun getTokenFromFederatedLogin(
        serviceConfiguration: AuthorizationServiceConfiguration,
        federated: LoginType.Federated,
    ): AuthTokenResult? =
        try {
            withTimeout(15000) {
                suspendCancellableCoroutine { cont ->
                    val tokenRequest =
                        TokenRequest.Builder(
                            serviceConfiguration,
                            oAuthConfigurationProvider.clientIdLogin,
                        ).setGrantType("federated").setRedirectUri(getLoginRedirectUri())

                    val parameters = HashMap<String, String>()
                    oAuthConfigurationProvider.nonce?.let {
                        parameters["nonce"] = it
                    }
                    oAuthConfigurationProvider.acrValues?.let {
                        parameters["acr_values"] = it
                    }

                    // add extra params from the OAuth configuration
                    parameters.putAll(oAuthConfigurationProvider.additionalParameters)

                    // add extra params coming to federated login
                    parameters.putAll(federated.additionalParams)

                    val request =
                        tokenRequest
                            .setAdditionalParameters(parameters)
                            .setScope(oAuthConfigurationProvider.scope)
                            .build()

                    // Starts empty. updateAuthState fills it only on a successful response.
                    val authState = AuthState()
                    authorizationService.get().performTokenRequest(
                        request,
                        authentication,
                        object : AuthorizationService.TokenResponseCallback {
                            override fun onTokenRequestCompleted(
                                response: TokenResponse?,
                                ex: AuthorizationException?,
                            ) {
                                cont.resume(updateAuthState(authState, ex, response))
                            }
                        },
                    )
                }
            }
        } catch (e: TimeoutCancellationException) {
            eventLogHelper.sendEventLog(
                EventLogParams.Severity.ERROR,
                EventLogParams.ErrorType.GENERAL_BLOCKING_TIMEOUT_ERROR,
                IOException(e),
            )
            throw e
        }

    /**
     * Returns null whenever an exception is reported, the response is null, or either token on
     * the response is missing. Unlike getNewToken, the AuthorizationException is dropped here, so
     * callers see only null.
     */
    private fun updateAuthState(
        authState: AuthState,
        ex: AuthorizationException?,
        response: TokenResponse?,
    ): AuthTokenResult? =
        if (ex == null && response != null) {
            // The state is updated before the tokens are checked, so authState holds the response
            // even when null is returned.
            authState.update(response, ex)
            // Both tokens are required. A response with only an access token yields null, even
            // though authState has already been updated with it.
            if (response.accessToken != null && response.refreshToken != null) {
                AuthTokenResult(
                    AuthToken(
                        requireNotNull(response.accessToken),
                        response.tokenType ?: "Bearer",
                        requireNotNull(response.refreshToken),
                    ),
                    authState,
                )
            } else {
                null
            }
        } else {
            null
        }

    /**
     * Fetches the OpenID discovery document and wraps the resulting
     * AuthorizationServiceConfiguration. A failure reported by AppAuth is rethrown to the caller
     * instead of being returned as a value.
     */
    override suspend fun loadServerConfiguration(): IdentityServerConfiguration =
        try {
            withTimeout(15000) {
                suspendCancellableCoroutine { cont ->
                    val apiDebugDomain = serverConfigRepository.identityServer().debugDomain?.debugDomain
                    try {
                        // strip the debug domain from the discovery URL
                        val discoveryUri =
                            Uri.parse(
                                oAuthConfigurationProvider
                                    .serverConfigurationUrl
                                    .replace(apiDebugDomain ?: "", "")
                                    .plus("/"),
                            )
                        AuthorizationServiceConfiguration.fetchFromUrl(discoveryUri) { configuration, ex ->
                            if (configuration != null) {
                                cont.resume(IdentityServerConfiguration(configuration))
                            } else {
                                // AppAuth reports either a configuration or an exception. If both
                                // were null, requireNotNull would throw IllegalArgumentException
                                // inside the callback.
                                cont.resumeWithException(requireNotNull(ex))
                            }
                        }
                    } catch (e: Throwable) {
                        // A synchronous throw from parsing the URI or starting the fetch resumes
                        // the caller with that exception instead of leaving the coroutine waiting
                        // for the timeout.
                        cont.resumeWithException(e)
                    }
                }
            }
        } catch (e: TimeoutCancellationException) {
            eventLogHelper.sendEventLog(
                EventLogParams.Severity.ERROR,
                EventLogParams.ErrorType.GENERAL_BLOCKING_TIMEOUT_ERROR,
                IOException(e),
            )
            throw e
        }

    companion object
}
