package cz.pridador.base.identity.login.viewmodel.logout.usecase

import auth.AuthRepository
import cz.pridador.base.identity.login.model.data.NavCommandWithMessage
import cz.pridador.base.identity.login.navigation.command.EndSessionCommand
import cz.pridador.base.identity.login.oauth.OAuthFlow
import cz.pridador.base.identity.login.repository.LoginRepository
import cz.pridador.base.navigation.command.FinishCommand2
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import app.auth.config.LoginConfigurationProvider
import logout.LogoutRepository
import app.navigation2.AppNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 *  Use case for logout process.
 *
 *  There are 2 outcomes for this flow based on authentication.
 *  1. No ID token - the flow finishes right away with the logout message.
 *  2. ID token present - navigates to end the session on the web, passing the request code along.
 *  On error the logout is marked as completed and the app navigates home with the logout message.
 *
 *  @param loginRepository repository providing the identity server configuration
 *  @param logoutRepository repository used for saving information about logout
 *  @param setupApiProvider app provider for navigation
 *  @param onSuccess called with the navigation command and the logout message
 *
 */
class IdentityLogoutUseCase<T> constructor(
    private val loginRepository: LoginRepository,
    private val logoutRepository: LogoutRepository,
    private val setupApiProvider: AppNavigation,
    private val authRepository: AuthRepository,
    private val oAuthProvider: OAuthFlow,
    private val loginConfigurationProvider: LoginConfigurationProvider,
    private val onSuccess: (NavCommandWithMessage) -> T,
    private val onNavCommand: (NavCommand) -> T
) : UseCase<Any?, T> {

    /**
     * Items from source must be Int request codes, or the cast throws. transformLatest cancels a
     * logout still running for an earlier code.
     */
    override fun Flow<Any?>.process(): Flow<T> = this.transformLatest { requestCode ->
        val requestCodeValue = requestCode as Int
        // The configuration comes as a flow, and each new configuration restarts the token check
        // and navigation below.
        val serverConfig = loginRepository.getServerConfiguration()
        emitAll(
            serverConfig.transformLatest { config ->
                emitAll(
                    flow {
                        val authState = authRepository.getAuthState()
                        // A missing auth state is handled the same way as a missing token.
                        val idToken = authState?.idToken
                        if (idToken == null) {

                            // Without an ID token there is no web session to end, finish locally
                            emit(
                                onSuccess(
                                    NavCommandWithMessage(
                                        navCommand = FinishCommand2(),
                                        message = loginConfigurationProvider.logoutMessage,
                                    )
                                )
                            )

                        } else {

                            // End the session on the web; the result comes back with the request code
                            emit(
                                onNavCommand(
                                    EndSessionCommand(
                                        endSessionIntent = oAuthProvider.getLogoutRequest(config.authorizationServiceConfiguration, idToken),
                                        requestCode = requestCodeValue
                                    )
                                )
                            )
                        }
                    }
                )
            }.catchAndPrint {
                // Failures from the configuration flow, the auth state lookup or the logout
                // request all land here. Logout is marked completed before the home navigation is
                // emitted, so no ID-token path is needed to finish.
                logoutRepository.setLogoutCompleted()
                emit(
                    onSuccess(
                        NavCommandWithMessage(
                            navCommand = setupApiProvider.homeProxy(),
                            message = loginConfigurationProvider.logoutMessage,
                        )
                    )
                )
            }
        )
    }
}
