/*
 * Turns a stream of login types into results of type T. For each login type it reads the server
 * configuration, gets an oAuth token through the federated or password flow, and saves the token
 * and auth state. When the auth state has no id token, it refreshes the token within 15 seconds.
 * It then runs SuccessLoginUseCase and maps each of its navigation commands through onResult.
 * Errors that reach the catchAndPrint handler are logged and become a canceled finish command with
 * a general identity error message.
 */
package cz.pridador.base.identity.login.viewmodel.login.usecase.federated

import auth.AuthRepository
import user.UserRepository
import cz.pridador.base.api.identity.login.navigation.model.LoginType
import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.identity.login.model.data.NavCommandWithMessage
import cz.pridador.base.identity.login.oauth.OAuthFlow
import cz.pridador.base.identity.login.repository.LoginRepository
import cz.pridador.base.identity.login.viewmodel.usecase.SuccessLoginUseCase
import cz.pridador.base.navigation.command.FinishCommand2
import cz.pridador.base.net.repository.TokenRefreshRepository
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processItem
import cz.pridador.base.utils.resource.AndroidStringResource
import coroutines.dispatchers.DispatchersProvider
import app.logging.api.EventLogger
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withTimeout
import app.auth.config.LoginConfigurationProvider
import app.ids.main.ResourceIds
import app.navigation2.AppNavigation
import java.io.IOException

/**
 * Logs in through oAuth and then continues with the standard login flow.
 */
class PerformLoginUseCase<T>(
    setupApiProvider: AppNavigation,
    private val loginRepository: LoginRepository,
    private val userRepository: UserRepository<*, *>,
    private val authRepository: AuthRepository,
    private val refreshTokenRepository: TokenRefreshRepository,
    private val eventLogHelper: EventLogger,
    private val oAuthProvider: OAuthFlow,
    loginConfigurationProvider: LoginConfigurationProvider,
    private val onResult: (NavCommandWithMessage) -> T,
) : UseCase<LoginType, T> {

    /**
     * Built with an identity mapper, so it emits plain NavCommandWithMessage values; onResult is
     * applied later where its output is collected.
     */
    private val loginUseCase = SuccessLoginUseCase(
        setupApiProvider,
        loginConfigurationProvider,
        { it },
    )

    /**
     * Because of transformLatest, a newly emitted LoginType cancels the login still running for
     * the previous one and starts over with the new value.
     */
    override fun Flow<LoginType>.process(): Flow<T> =
        transformLatest { loginType ->

            val configurationFlow = loginRepository.getServerConfiguration()
            // The whole inner chain, including the token refresh below, runs on the IO
            // dispatcher through the trailing flowOn.
            emitAll(
                configurationFlow
                    .transformLatest { configuration ->
                        emitAll(
                            flow {
                                // The inner transformLatest restarts this block for each new
                                // configuration, reusing the same loginType. Only Federated and
                                // Password produce a response; any other LoginType yields null and
                                // ends in the exception below.
                                val response = when (loginType) {
                                    is LoginType.Federated ->
                                        oAuthProvider.getTokenFromFederatedLogin(
                                            configuration.authorizationServiceConfiguration,
                                            loginType
                                        )
                                    is LoginType.Password ->
                                        oAuthProvider.getTokenFromPasswordLogin(
                                            configuration.authorizationServiceConfiguration,
                                            loginType
                                        )
                                    else -> null
                                }

                                // Both values come from the same response, so a null response
                                // leaves both null.
                                val authState = response?.authState
                                val authToken = response?.authToken
                                // The user counts as logged in only when the token and the auth
                                // state are both present.
                                if (authToken != null && authState != null) {
                                    // The token and auth state are saved before any refresh
                                    // attempt and before the success use case runs.
                                    userRepository.updateUserAuthorized(authToken)
                                    authRepository.setAuthState(authState)

                                    // Starts as true so that when an id token is already present,
                                    // the refresh is skipped and the login goes straight on.
                                    var refreshTokenSuccess = true
                                    // A refresh is attempted only when the auth state lacks an id
                                    // token.
                                    if (authState.idToken == null) {
                                        // Suspends until the token is refreshed; a timeout is logged and counts as failure
                                        run {
                                            try {
                                                // 15 * 1000L is 15000 milliseconds, which is 15
                                                // seconds.
                                                withTimeout(15 * 1000L) {
                                                    // A false result from the refresh counts as failure
                                                    // in the same way as a timeout.
                                                    refreshTokenSuccess =
                                                        refreshTokenRepository.refreshInvalidAuthToken()
                                                }
                                            } catch (e: TimeoutCancellationException) {
                                                // Only the timeout is logged here; any other
                                                // exception from the refresh leaves this block and
                                                // reaches the catchAndPrint handler.
                                                eventLogHelper.sendEventLog(
                                                    EventLogParams.Severity.ERROR,
                                                    EventLogParams.ErrorType.GENERAL_BLOCKING_TIMEOUT_ERROR,
                                                    IOException(e)
                                                )
                                                refreshTokenSuccess = false
                                            }
                                        }
                                    }

                                    // On success, every navigation command from the success use
                                    // case is mapped through onResult and emitted.
                                    if (refreshTokenSuccess) {
                                        emitAll(
                                            loginUseCase.processItem(Unit).map { onResult(it) }
                                        )
                                    } else {
                                        // Thrown so that a failed refresh ends in the same error
                                        // handling as a missing token.
                                        throw IllegalStateException("Cannot get token from oAuth response")
                                    }
                                } else {
                                    // Also reached when the login type matched neither branch,
                                    // because response is then null.
                                    throw IllegalStateException("Cannot get token from oAuth response")
                                }
                            }
                        )
                    }
                    .catchAndPrint { throwable ->
                        eventLogHelper.sendLog(
                            EventLogParams(EventLogParams.Severity.ERROR)
                                .errorType(EventLogParams.ErrorType.GENERAL_LOGIN_IDENTITY)
                                .serverMessage(throwable.message),
                        )
                        // The error result is also passed through onResult, so callers receive
                        // type T on both the success path and the failure path.
                        emit(
                            onResult(
                                NavCommandWithMessage(
                                    FinishCommand2(FinishCommand2.ResultCode.CANCELED),
                                    AndroidStringResource.fromInt(ResourceIds.errorIdentityGeneral)
                                )
                            )
                        )
                    }
                    .flowOn(DispatchersProvider.instance.io),
            )
        }
}
