/*
 * Turns the screen's lifecycle actions into HomeProxyData values and runs them through an init use
 * case whose callbacks rewrite the view state. processedIntents splits the incoming action/state
 * pairs into four filtered streams, merges them and hands the merge to processWith. Only the start
 * stream builds data from nothing. The result, permission and idle streams read the data already
 * held in state, so they emit nothing until the use case's data callback has stored some.
 */
package cz.pridador.base.setup.viewmodel.homeproxy

import cz.pridador.base.setup.model.data.homeproxy.HomeProxyData
import cz.pridador.base.setup.model.data.homeproxy.HomeProxyInit
import cz.pridador.base.setup.util.HomeProxyUseCaseProvider
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take

class HomeProxyViewModel(homeProxyConfig: HomeProxyUseCaseProvider) :
    MviViewModel<HomeProxyAction, HomeProxyViewState>(HomeProxyViewState()) {

    /**
     * The five lambdas map use case outcomes to state changes: set loading, set a navigation
     * command, store data, set success, and on error post a one-shot toast event while setting an
     * error state.
     */
    private val initUseCase = homeProxyConfig.getInitUseCase(
        { stateModifier { copy(contentState = DataResult.Loading) } },
        { navCommand -> stateModifier { copy(navCommand = navCommand) } },
        { data -> stateModifier { copy(data = data) } },
        { stateModifier { copy(contentState = DataResult.Success(Unit)) } },
        { resource -> stateModifier { copy(toastMsg = Event(resource), contentState = DataResult.Error()) } },
    )

    override fun Flow<Pair<HomeProxyAction, HomeProxyViewState>>.processedIntents(): Flow<StateModifier<HomeProxyViewState>> {
        val intents = this
        // Each action stream registers itself and syncs the state before collecting
        increaseCounter()
        // take(1) turns only the first OnViewInitialized into a Start, so a repeated
        // initialisation action does not restart the flow.
        val start = intents
            .onStart { postSync() }
            .filter { it.first is HomeProxyAction.OnViewInitialized }
            .take(1)
            .map { (action, _) ->
                action as HomeProxyAction.OnViewInitialized
                HomeProxyData(HomeProxyInit.Start(action.intentData, action.resultPermissions))
            }

        increaseCounter()
        val result = intents
            .onStart { postSync() }
            .filter { it.first is HomeProxyAction.OnActivityResult }
            .mapNotNull { (action, state) ->
                action as HomeProxyAction.OnActivityResult
                // With no stored data the safe call yields null and mapNotNull drops the action,
                // so an early activity result is ignored.
                state.data?.copy(
                    init = HomeProxyInit.Result(
                        action.intentData,
                        action.resultPermissions,
                        action.requestCode,
                        action.resultCode,
                    )
                )
            }

        increaseCounter()
        val permissions = intents
            .onStart { postSync() }
            .filter { it.first is HomeProxyAction.OnRequestPermissionsResult }
            .mapNotNull { (action, state) ->
                action as HomeProxyAction.OnRequestPermissionsResult
                // Keeps the intentData of whichever init subtype is stored and replaces only the
                // permissions and request code.
                state.data?.let { data ->
                    data.copy(
                        init = HomeProxyInit.Permissions(data.init.intentData, action.resultPermissions, action.requestCode)
                    )
                }
            }

        increaseCounter()
        // Re-emits the stored data unchanged. A null data value emits nothing.
        val idle = intents
            .onStart { postSync() }
            .filter { it.first is HomeProxyAction.Idle }
            .mapNotNull { it.second.data }

        // merge collects all four streams at once, so emissions follow the order of incoming
        // actions, not the order of the arguments.
        val input = merge(start, result, permissions, idle)

        return merge(
            input.processWith(initUseCase),
        )
    }
}
