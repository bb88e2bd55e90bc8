/*
 * Runs a login screen in MVI style, turning view actions into `LoginViewState` updates. The first
 * `OnViewInitialized` action starts either the authorization-code start or the federated login,
 * chosen by its login type. Every `OnLoginResult` action goes to a separate result-processing use
 * case. All three use cases report back through callbacks that queue state modifiers setting a
 * navigation command and, in most cases, a one-shot message.
 */
package cz.pridador.base.identity.login.viewmodel.login

import auth.AuthRepository
import user.UserRepository
import app.analytics2.AnalyticsTracker
import app.auth.config.LoginConfigurationProvider
import cz.pridador.base.api.identity.login.navigation.model.LoginType
import cz.pridador.base.identity.login.model.data.NavCommandWithMessage
import cz.pridador.base.identity.login.oauth.OAuthFlow
import cz.pridador.base.identity.login.repository.LoginRepository
import cz.pridador.base.identity.login.viewmodel.login.usecase.authorizationcode.InitLoginUseCase
import cz.pridador.base.identity.login.viewmodel.login.usecase.authorizationcode.ProcessLoginResultUseCase
import cz.pridador.base.identity.login.viewmodel.login.usecase.federated.PerformLoginUseCase
import cz.pridador.base.navigation.command.FinishCommand2
import cz.pridador.base.net.repository.TokenRefreshRepository
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import app.logging.api.EventLogger
import app.navigation2.AppNavigation

/**
 * The constructor parameters are not kept as properties; they are only handed to the three use
 * cases built below.
 */
class LoginViewModel(
    loginRepository: LoginRepository,
    setupApiProvider: AppNavigation,
    userRepository: UserRepository<*, *>,
    authRepository: AuthRepository,
    refreshTokenRepository: TokenRefreshRepository,
    eventLogHelper: EventLogger,
    oAuthProvider: OAuthFlow,
    loginConfigurationProvider: LoginConfigurationProvider,
    analyticsNavigationRouter: AnalyticsTracker
) : MviViewModel<LoginAction, LoginViewState>(LoginViewState()) {

    /**
     * On success only `navCommand` changes. On error, a message is posted and the screen is also
     * finished.
     */
    private val authorizationCodeUseCase = InitLoginUseCase(
        loginRepository = loginRepository,
        oAuthProvider = oAuthProvider,
        analyticsNavigationRouter = analyticsNavigationRouter,
        onSuccess = { loginRequest: NavCommand ->
            stateModifier {
                copy(
                    navCommand = loginRequest
                )
            }
        },
        onError = { message: StringResource ->
            stateModifier {
                // A failed start both reports the message and finishes with `CANCELED`, so the
                // caller receives a cancellation result, not a pending login.
                copy(
                    message = Event(message),
                    navCommand = FinishCommand2(FinishCommand2.ResultCode.CANCELED)
                )
            }
        }
    )

    /**
     * Its single callback copies both the message and the navigation command from the returned
     * `NavCommandWithMessage` into state.
     */
    private val federatedUseCase = PerformLoginUseCase(
        setupApiProvider = setupApiProvider,
        loginRepository = loginRepository,
        userRepository = userRepository,
        authRepository = authRepository,
        refreshTokenRepository = refreshTokenRepository,
        eventLogHelper = eventLogHelper,
        oAuthProvider = oAuthProvider,
        loginConfigurationProvider = loginConfigurationProvider,
        onResult = { command: NavCommandWithMessage ->
            stateModifier {
                copy(
                    message = Event(command.message),
                    navCommand = command.navCommand
                )
            }
        }
    )

    /**
     * This use case consumes the data carried by `OnLoginResult` actions and updates state the
     * same way as the federated callback.
     */
    private val authorizationCodeRetryUseCase = ProcessLoginResultUseCase(
        setupApiProvider = setupApiProvider,
        userRepository = userRepository,
        authRepository = authRepository,
        eventLogHelper = eventLogHelper,
        oAuthProvider = oAuthProvider,
        loginConfigurationProvider = loginConfigurationProvider,
        onResult = { command: NavCommandWithMessage ->
            stateModifier {
                copy(
                    message = Event(command.message),
                    navCommand = command.navCommand
                )
            }
        }
    )

    // The first initialization starts either the authorization-code flow or the federated flow,
    // depending on the login type; login results are handled every time they arrive.
    override fun Flow<Pair<LoginAction, LoginViewState>>.processedIntents(): Flow<StateModifier<LoginViewState>> {
        // The three streams run side by side, and their state modifiers are applied in whatever
        // order they are emitted.
        return merge(
            intents<LoginAction.OnViewInitialized>()
                .take(1)
                .filter {
                    // `take(1)` makes each branch look only at the first `OnViewInitialized`, so
                    // re-initialization does not restart a login. This branch keeps that action
                    // only when its type equals `AuthorizationCode`; otherwise it completes
                    // without emitting.
                    it.first.loginType == LoginType.AuthorizationCode
                }.map {
                    // Only the URI and the request code are passed to the use case; the login type
                    // has already served its purpose in the filter.
                    it.first.let { action ->
                        InitLoginUseCase.Params(
                            loginUri = action.loginUri,
                            loginRequestCode = action.requestCode
                        )
                    }
                }
                .processWith(authorizationCodeUseCase),
            intents<LoginAction.OnViewInitialized>()
                .take(1)
                .mapNotNull {
                    // `takeUnless` yields null for an `AuthorizationCode` type, and `mapNotNull`
                    // drops it. Any other type is passed on unchanged as the federated use case's
                    // parameter.
                    it.first.loginType.takeUnless { loginType ->
                        loginType is LoginType.AuthorizationCode
                    }
                }
                .processWith(federatedUseCase),
            intents<LoginAction.OnLoginResult>()
                .map {
                    // No `take` limit applies here, so each result that arrives, including
                    // repeated ones, is processed again.
                    it.first.data
                }
                .processWith(authorizationCodeRetryUseCase)
        )
    }

}
