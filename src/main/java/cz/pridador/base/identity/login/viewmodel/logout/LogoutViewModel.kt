/*
 * Turns logout screen intents into state changes for an MVI view model. Each incoming intent
 * arrives paired with the current LogoutViewState, and two filtered branches each hand their
 * intents to a use case. Each use case reports back through callbacks set up at construction.
 * Every callback returns a StateModifier that copies a new message and/or navigation command into
 * the state. The merged modifiers are what MviViewModel applies.
 */
package cz.pridador.base.identity.login.viewmodel.logout

import cz.pridador.base.identity.login.model.data.NavCommandWithMessage
import cz.pridador.base.identity.login.oauth.OAuthFlow
import cz.pridador.base.identity.login.repository.LoginRepository
import cz.pridador.base.identity.login.viewmodel.logout.usecase.IdentityLogoutUseCase
import cz.pridador.base.identity.login.viewmodel.logout.usecase.LogoutUseCase
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import app.navigation2.AppNavigation
import auth.AuthRepository
import app.auth.config.LoginConfigurationProvider
import logout.LogoutRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take

/**
 * Starts from a default LogoutViewState, and all later changes come through the two use cases below.
 */
class LogoutViewModel(
    authRepository: AuthRepository,
    loginRepository: LoginRepository,
    logoutRepository: LogoutRepository,
    oAuthProvider: OAuthFlow,
    setupApiProvider: AppNavigation,
    loginConfigurationProvider: LoginConfigurationProvider
) : MviViewModel<MviIntent, LogoutViewState>(LogoutViewState()) {

    /**
     * Receives the request code of the first OnViewInitialized intent. onSuccess replaces both
     * message and navCommand, while onNavCommand replaces only the navigation command.
     */
    private val loginUseCase: IdentityLogoutUseCase<StateModifier<LogoutViewState>> = IdentityLogoutUseCase(
        loginRepository = loginRepository,
        logoutRepository = logoutRepository,
        setupApiProvider = setupApiProvider,
        authRepository = authRepository,
        oAuthProvider = oAuthProvider,
        loginConfigurationProvider = loginConfigurationProvider,
        onSuccess = { result: NavCommandWithMessage ->
            stateModifier {
                copy(
                    message = Event(result.message),
                    navCommand = result.navCommand
                )
            }
        },
        onNavCommand = { command ->
            stateModifier {
                // The message field keeps its previous value here.
                copy(navCommand = command)
            }
        }
    )

    /**
     * Its single callback still gets a NavCommandWithMessage, so a logout updates both message and
     * navCommand, just like the identity success path.
     */
    private val logoutUseCase: LogoutUseCase<StateModifier<LogoutViewState>> = LogoutUseCase(
        logoutRepository = logoutRepository,
        loginConfigurationProvider = loginConfigurationProvider,
        onNavCommand = { result: NavCommandWithMessage ->
            stateModifier {
                copy(
                    message = Event(result.message),
                    navCommand = result.navCommand
                )
            }
        }
    )

    /**
     * merge collects both branches at once from the same upstream, so every intent is checked by
     * both filters and modifiers come out in arrival order.
     */
    override fun Flow<Pair<MviIntent, LogoutViewState>>.processedIntents(): Flow<StateModifier<LogoutViewState>> = merge(
        // Each intent stream is counted and posts the current state once collection starts.
        run {
            // This runs once per branch when processedIntents builds the flow, not on each
            // collection. Because of take(1) below, later OnViewInitialized intents are ignored.
            increaseCounter()
            onStart { postSync() }
        }
            .filter { it.first is LogoutCompatIntent.OnViewInitialized }
            .take(1)
            .map { (it.first as LogoutCompatIntent.OnViewInitialized).requestCode }
            .processWith(loginUseCase),

        run {
            increaseCounter()
            // There is no take here, so every OnViewDisposed intent runs the logout use case. The
            // map drops the pair, leaving Unit as its input.
            onStart { postSync() }
        }
            .filter { it.first is LogoutCompatIntent.OnViewDisposed }
            .map { }
            .processWith(logoutUseCase)
    )
}
