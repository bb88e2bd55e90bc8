/*
 * Turns each LoginResult from the authorization redirect into a value of type T built by onResult
 * from a NavCommandWithMessage. Failures other than user cancellation and state mismatch are
 * logged first. A result without a response finishes as canceled. Otherwise the code is exchanged
 * for a token, and the token and auth state are stored before the follow-up navigation of
 * SuccessLoginUseCase is emitted. Any exception thrown along the way is logged and turned into a
 * canceled finish with the generic error message, and the work runs on the IO dispatcher.
 */
package cz.pridador.base.identity.login.viewmodel.login.usecase.authorizationcode

import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.identity.login.model.data.AuthTokenResult
import cz.pridador.base.identity.login.model.data.LoginResult
import cz.pridador.base.identity.login.model.data.NavCommandWithMessage
import cz.pridador.base.identity.login.oauth.OAuthFlow
import cz.pridador.base.identity.login.viewmodel.usecase.SuccessLoginUseCase
import cz.pridador.base.navigation.command.FinishCommand2
import cz.pridador.base.navigation.command.FinishCommand2.ResultCode
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processItem
import cz.pridador.base.utils.resource.AndroidStringResource
import coroutines.dispatchers.DispatchersProvider
import app.logging.api.EventLogger
import app.ids.main.ResourceIds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import app.auth.config.LoginConfigurationProvider
import net.openid.appauth.AuthorizationException
import auth.AuthRepository
import user.UserRepository
import app.navigation2.AppNavigation

/**
 * Handles the login result by processing an authorization response with an authorization code.
 * It exchanges the authorization code for a token and stores the token and the auth state.
 * */
class ProcessLoginResultUseCase<T>(
    setupApiProvider: AppNavigation,
    private val userRepository: UserRepository<*, *>,
    private val authRepository: AuthRepository,
    private val eventLogHelper: EventLogger,
    private val oAuthProvider: OAuthFlow,
    loginConfigurationProvider: LoginConfigurationProvider,
    private val onResult: (NavCommandWithMessage) -> T,
) : UseCase<LoginResult, T> {

    /**
     * The identity lambda makes this use case yield NavCommandWithMessage unchanged, so onResult
     * is applied in one place, in process.
     */
    private val processItemUseCase = SuccessLoginUseCase(
        setupApiProvider = setupApiProvider,
        loginConfigurationProvider = loginConfigurationProvider,
        onNavCommand = { navCommandWithMessage -> navCommandWithMessage }
    )

    override fun Flow<LoginResult>.process(): Flow<T> {
        // A newer LoginResult cancels the inner flow still running for the previous one, so only
        // the latest result reaches downstream.
        return transformLatest { loginResult ->
            emitAll(
                flow {
                    val exception = loginResult.exception
                    // User cancellation and state mismatch are expected outcomes and are not
                    // logged as errors. Any other exception is logged even when a response is also
                    // present, and processing then continues.
                    if (exception != null &&
                        exception.code != AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.code &&
                        exception.code != AuthorizationException.AuthorizationRequestErrors.STATE_MISMATCH.code
                    ) {
                        eventLogHelper.sendLog(
                            EventLogParams(EventLogParams.Severity.ERROR)
                                .errorType(EventLogParams.ErrorType.GENERAL_LOGIN_FAIL_IDENTITY)
                                .stackTrace(exception)
                                .errorCode(exception.code)
                                .clientMessage(exception.toJsonString())
                        )
                    }

                    // no authorization response, so the login finishes as canceled
                    if (loginResult.response == null) {
                        // these error codes finish the login without an error message
                        val skipMessage = exception?.code == AuthorizationException.AuthorizationRequestErrors.STATE_MISMATCH.code ||
                            exception?.code == AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.code
                        // With no exception at all, skipMessage is false, so a null response also
                        // shows the error message. For example, USER_CANCELED_AUTH_FLOW gives
                        // CANCELED with a null message.
                        emit(
                            onResult(
                                NavCommandWithMessage(
                                    navCommand = FinishCommand2(ResultCode.CANCELED),
                                    message = if (skipMessage) {
                                        null
                                    } else {
                                        AndroidStringResource.fromInt(ResourceIds.ids_login_error_message)
                                    }
                                )
                            )
                        )
                        // Stops the flow so that no token exchange is attempted without a
                        // response.
                        return@flow
                    }

                    // Token exchange for the authorization code in the response. It may return
                    // null, or a result with either part null.
                    val authTokenResult: AuthTokenResult? = oAuthProvider.getTokenFromLogin(loginResult)
                    val authToken = authTokenResult?.authToken
                    val authState = authTokenResult?.authState

                    // Either part missing throws IllegalStateException, which the handler below
                    // turns into a canceled finish with the error message.
                    if (authToken == null || authState == null) {
                        error("Cannot get token from oAuth response")
                    }

                    // Order matters: if storing the token throws, the auth state is not stored,
                    // and the flow ends through the error handler.
                    userRepository.updateUserAuthorized(authToken)
                    authRepository.setAuthState(authState)

                    // Emits every command of the success flow, each mapped through onResult.
                    emitAll(
                        processItemUseCase.processItem(Unit).map { loginResultNavCommand ->
                            onResult(loginResultNavCommand)
                        }
                    )
                }.catchAndPrint { e ->
                    eventLogHelper.sendLog(
                        EventLogParams(EventLogParams.Severity.ERROR)
                            .errorType(EventLogParams.ErrorType.GENERAL_LOGIN_IDENTITY)
                            .serverMessage(e.message)
                    )
                    // Reached for any exception thrown upstream, including the failed token
                    // exchange. The user always sees the generic login error here.
                    emit(
                        onResult(
                            NavCommandWithMessage(
                                navCommand = FinishCommand2(ResultCode.CANCELED),
                                message = AndroidStringResource.fromInt(ResourceIds.ids_login_error_message)
                            )
                        )
                    )
                }.flowOn(DispatchersProvider.io)
            )
        }
    }
}
