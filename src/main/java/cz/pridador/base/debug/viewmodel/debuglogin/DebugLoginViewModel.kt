/*
 * Drives the debug login screen by splitting incoming actions, each paired with the current state,
 * into streams by action type and handing each stream to a use case whose loading, success and
 * error callbacks return state modifiers. Refresh and the first Dismiss reload the login menu
 * items, Retry runs the access token invalidation behind a progress dialog and ends with a toast,
 * and item clicks are resolved into a navigation command. The modifiers from all three streams are
 * merged into one flow.
 */
package cz.pridador.base.debug.viewmodel.debuglogin

import app.navigation.resolve.NavigationActionResolver
import cz.pridador.base.debug.repository.LoginMenuRepository
import cz.pridador.base.debug.viewmodel.debuglogin.usecase.InvalidateAccessTokenUseCase
import cz.pridador.base.debug.viewmodel.debuglogin.usecase.LoadLoginMenuItemsUseCase
import cz.pridador.base.mvi.misc.viewmodel.usecase.NavigationReferenceToNavCommandUseCase
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import userdebug.UserDebugRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take

class DebugLoginViewModel(
    loginMenuRepository: LoginMenuRepository,
    userDebugRepository: UserDebugRepository,
    actionNavigationRouter: NavigationActionResolver,
) : MviViewModel<DebugLoginViewAction, DebugLoginViewState>(
    initialState = DebugLoginViewState(),
) {

    /**
     * Each callback replaces menuItems with a DataResult for its phase and leaves the other state
     * fields as they were.
     */
    private val loginMenuUseCase = LoadLoginMenuItemsUseCase(
        loginMenuRepository = loginMenuRepository,
        onLoading = { stateModifier { copy(menuItems = DataResult.Loading.IdleValue) } },
        onSuccess = { items -> stateModifier { copy(menuItems = DataResult.Success(items)) } },
        onError = { error -> stateModifier { copy(menuItems = DataResult.Error(error)) } },
    )

    /**
     * Success and error both hide the progress dialog and put their message into a new Event for
     * the toast.
     */
    private val userDebugUseCase = InvalidateAccessTokenUseCase(
        userDebugRepository = userDebugRepository,
        onLoading = { stateModifier { copy(progressDialogVisible = true) } },
        onSuccess = { message -> stateModifier { copy(progressDialogVisible = false, toastMsg = Event(message)) } },
        onError = { message -> stateModifier { copy(progressDialogVisible = false, toastMsg = Event(message)) } },
    )

    /**
     * Loading and error return the state unchanged, so navCommand is written only when a command
     * is resolved.
     */
    private val navigationUseCase = NavigationReferenceToNavCommandUseCase(
        actionNavigationRouter,
        onLoading = { stateModifier { this } },
        onSuccess = { command -> stateModifier { copy(navCommand = command) } },
        onError = { stateModifier { this } },
    )

    /**
     * Each filtered stream collects the receiver flow separately and runs postSync when it starts;
     * an increaseCounter call comes before each of the four streams.
     */
    override fun Flow<Pair<DebugLoginViewAction, DebugLoginViewState>>.processedIntents(): Flow<StateModifier<DebugLoginViewState>> {
        increaseCounter()
        // take(1) ends this stream after the first Dismiss, so later Dismiss actions trigger no
        // reload, while every Refresh does.
        val dismissIntents = onStart { postSync() }.filter {
            it.first is DebugLoginViewAction.Dismiss
        }.take(1)
        increaseCounter()
        val refreshIntents = onStart { postSync() }.filter {
            it.first is DebugLoginViewAction.Refresh
        }
        val loginMenuIntent = merge(
            dismissIntents,
            refreshIntents,
        ).processWith(loginMenuUseCase)

        increaseCounter()
        val userDebugIntent = onStart { postSync() }.filter {
            it.first is DebugLoginViewAction.Retry
        }.processWith(userDebugUseCase)

        increaseCounter()
        val navigationIntent = onStart { postSync() }.filter {
            it.first is DebugLoginViewAction.OnItemClicked
        }.map { (it.first as DebugLoginViewAction.OnItemClicked).navigationReference }
            .processWith(navigationUseCase)

        // The merge keeps all three streams running at once, so a pending invalidation does not
        // hold back menu loading or navigation.
        return merge(
            loginMenuIntent,
            userDebugIntent,
            navigationIntent,
        )
    }
}
