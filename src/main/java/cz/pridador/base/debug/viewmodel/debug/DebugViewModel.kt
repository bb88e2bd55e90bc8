/*
 * Drives a debug menu screen by turning a stream of view actions, each paired with the current
 * state, into state modifiers. Menu loading goes through one use case, which writes the loading,
 * success or error result into menuItems. Clicked items' navigation references go through a second
 * use case, which stores the resulting command in navCommand. Each branch filters the shared
 * intent stream by action type, and the branches are merged.
 */
package cz.pridador.base.debug.viewmodel.debug

import cz.pridador.base.debug.repository.MenuItemsRepository
import cz.pridador.base.debug.viewmodel.debug.usecase.LoadMenuItemsUseCase
import cz.pridador.base.mvi.misc.viewmodel.usecase.NavigationReferenceToNavCommandUseCase
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import app.navigation.resolve.NavigationActionResolver

class DebugViewModel(
    debugMenuRepository: MenuItemsRepository,
    actionNavigationRouter: NavigationActionResolver,
) : MviViewModel<DebugViewAction, DebugViewState>(
    initialState = DebugViewState(),
) {

    /**
     * Debug menu items use case.
     */
    private val debugMenuUseCase = LoadMenuItemsUseCase<StateModifier<DebugViewState>>(
        debugMenuRepository = debugMenuRepository,
        onLoading = { stateModifier { copy(menuItems = DataResult.Loading.IdleValue) } },
        onSuccess = { data -> stateModifier { copy(menuItems = DataResult.Success(data = data)) } },
        onError = { error -> stateModifier { copy(menuItems = DataResult.Error(error)) } },
    )

    /**
     * Debug action navigation use case.
     */
    private val actionNavigationUseCase = NavigationReferenceToNavCommandUseCase<StateModifier<DebugViewState>>(
        actionNavigationRouter = actionNavigationRouter,
        onLoading = { stateModifier { this } },
        onSuccess = { command -> stateModifier { copy(navCommand = command) } },
        onError = { stateModifier { this } },
    )

    /**
     * Loads menu items once on start and again on every refresh,
     * and resolves navigation for clicked items.
     */
    override fun Flow<Pair<DebugViewAction, DebugViewState>>.processedIntents(): Flow<StateModifier<DebugViewState>> {
        increaseCounter()
        // Only the first OnStart loads the menu, because take(1) ends this branch after one match
        // and later OnStart actions are ignored.
        val onStartIntents = onStart { postSync() }
            .filter { it.first is DebugViewAction.OnStart }
            .take(1)
        increaseCounter()
        // OnRefresh has no limit, so each refresh triggers a fresh load.
        val onRefreshIntents = onStart { postSync() }
            .filter { it.first is DebugViewAction.OnRefresh }
        // Start and refresh share one loading path, so both emit the same loading, then success or
        // error, modifiers into menuItems.
        val loadMenuItems = merge(onStartIntents, onRefreshIntents).processWith(debugMenuUseCase)
        increaseCounter()
        // Items whose onClicked is null are dropped by mapNotNull and produce no state change.
        val onItemClicked = onStart { postSync() }
            .filter { it.first is DebugViewAction.OnItemClicked }
            .mapNotNull { (it.first as DebugViewAction.OnItemClicked).item.onClicked }
            .processWith(actionNavigationUseCase)
        // The load and click branches run side by side, and their modifiers are emitted in the
        // order they arrive.
        return merge(loadMenuItems, onItemClicked)
    }
}
