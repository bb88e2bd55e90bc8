/*
 * Turns auth screen events into view state changes: each event arrives paired with the current
 * state and is fed into four filtered streams, which are merged into one stream of state
 * modifiers. OnViewInitialized is taken once by two streams: one stores its auth data, the other
 * runs InitUseCase with the info shown. Opened reruns InitUseCase without the info, and
 * OnAuthenticated results go to the navigation use case.
 */
package cz.pridador.base.auth.viewmodel

import auth.AuthSettings2
import cz.pridador.base.auth.viewmodel.usecase.InitUseCase
import cz.pridador.base.auth.viewmodel.usecase.ProcessAuthResultUseCase
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take

class AuthViewModel(
    authRepository: AuthSettings2,
) : MviViewModel<AuthEvent, AuthViewState>(AuthViewState()) {

    /**
     * The first callback wraps each auth value in Event before storing it as authState. The second
     * writes the navigation command into state.
     */
    private val loginUseCase = InitUseCase(
        authRepository,
        { auth -> stateModifier { copy(authState = Event(auth)) } },
        { navCommand -> stateModifier { copy(navCommand = navCommand) } }
    )

    /**
     * Each auth data value becomes a modifier that copies it into the state's authData.
     */
    private val authDataState = useCaseToState {
        map { data -> stateModifier { copy(authData = data) } }
    }

    /**
     * Only sets navCommand, so other state fields stay as they were.
     */
    private val navigationUseCase = ProcessAuthResultUseCase { navCommand ->
        stateModifier { copy(navCommand = navCommand) }
    }

    // Each intent stream bumps the counter when it is built and posts a sync once collection starts.
    @Suppress("LongMethod")
    override fun Flow<Pair<AuthEvent, AuthViewState>>.processedIntents(): Flow<StateModifier<AuthViewState>> =
        merge(

            run {
                increaseCounter()
                // increaseCounter runs once when the flow is built, while postSync runs on each
                // start of collection, before any event passes.
                this.onStart { postSync() }
            }
                .filter { it.first is AuthEvent.OnViewInitialized }
                .take(1)
                .map { initializedEvent ->
                    (initializedEvent.first as AuthEvent.OnViewInitialized).authData
                }.processWith(authDataState),

            run {
                increaseCounter()
                this.onStart { postSync() }
            }
                .filter { it.first is AuthEvent.OnViewInitialized }
                .take(1)
                .map { initializedEvent ->
                    InitUseCase.Data(
                        shouldShowInfo = true,
                        authData = (initializedEvent.first as AuthEvent.OnViewInitialized).authData
                    )
                }.processWith(loginUseCase),

            run {
                // No take(1) here, so every Opened event reruns the init use case.
                increaseCounter()
                this.onStart { postSync() }
            }
                .filter { it.first is AuthEvent.Opened }
                .map {
                    // Opened carries no data of its own, so the auth data comes from the state
                    // paired with the event.
                    InitUseCase.Data(
                        shouldShowInfo = false,
                        authData = it.second.authData
                    )
                }.processWith(loginUseCase),

            run {
                increaseCounter()
                this.onStart { postSync() }
            }
                .filter { it.first is AuthEvent.OnAuthenticated }
                .map { authenticatedEvent ->
                    (authenticatedEvent.first as AuthEvent.OnAuthenticated).result
                }.processWith(navigationUseCase),

            )
}
