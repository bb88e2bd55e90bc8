package cz.pridador.base.menu.viewmodel.menu

import cz.pridador.base.menu.viewmodel.menu.usecase.GetMenuItemsUseCase
import cz.pridador.base.menu.viewmodel.menu.usecase.SwitchMenuItemUseCase
import cz.pridador.base.mvi.misc.viewmodel.usecase.NavigationReferenceToNavCommandUseCase
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.getData
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.GoBackCommand
import menu.MenuItemsProvider
import app.navigation.resolve.NavigationActionResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take

abstract class MenuViewModel(
    repository: MenuItemsProvider,
    actionNavigationRouter: NavigationActionResolver,
) : MviViewModel<MenuIntent, MenuViewState>(MenuViewState()) {
    /**
     * On failure the list keeps no data; the error is delivered once through errorEvent.
     */
    private val menuLoadUseCase = GetMenuItemsUseCase<StateModifier<MenuViewState>>(
        repository,
        { stateModifier { copy(menuItems = DataResult.Loading) } },
        { stateModifier { copy(menuItems = DataResult.Success(it)) } },
        { stateModifier { copy(menuItems = DataResult.Error(), errorEvent = Event(it)) } },
    )

    /**
     * Starting a navigation puts menuItems back to Loading and clears any pending errorEvent.
     */
    private val navigationUseCase = NavigationReferenceToNavCommandUseCase<StateModifier<MenuViewState>>(
            actionNavigationRouter,
            { stateModifier { copy(menuItems = DataResult.Loading, errorEvent = null) } },
            { command -> stateModifier { copy(navCommand = command) } },
            { stateModifier { copy(navCommand = null) } },
    )

    /**
     * The switched list replaces menuItems as a new Success.
     */
    private val switchUseCase = SwitchMenuItemUseCase<StateModifier<MenuViewState>> { newItems ->
        stateModifier { copy(menuItems = DataResult.Success(newItems)) }
    }

    // Every incoming value navigates back.
    private val actionStates = useCaseToState<Any?, StateModifier<MenuViewState>> {
        map {
            // A new GoBackCommand is built for each BackIntent, so repeated back presses each
            // produce their own command.
            stateModifier { copy(navCommand = GoBackCommand()) }
        }
    }

    /** Lets subclasses contribute state changes for additional intents. */
    open fun Flow<Pair<MenuIntent, MenuViewState>>.processedChildIntents(): Flow<StateModifier<MenuViewState>> = emptyFlow()

    /**
     * Only the first Load starts loading, and later Loads are ignored; RetryLoading reloads on
     * every emission. A SwitchClicked feeds two flows: its navigation reference, and the local
     * switch update, which is dropped while menuItems holds no data.
     */
    override fun Flow<Pair<MenuIntent, MenuViewState>>.processedIntents(): Flow<StateModifier<MenuViewState>> = merge(
        processedChildIntents(),

        filterIsInstance<MenuIntent.Load>().take(1).map { }.processWith(menuLoadUseCase),

        filterIsInstance<MenuIntent.ButtonClicked>()
            .mapNotNull { it.first.button.onClicked }
            .processWith(navigationUseCase),

        filterIsInstance<MenuIntent.SwitchClicked>()
            .mapNotNull { it.first.switch.onClicked }
            .processWith(navigationUseCase),

        filterIsInstance<MenuIntent.SwitchClicked>()
            .mapNotNull { (intent, state) ->
                state.menuItems.getData()?.let { SwitchMenuItemUseCase.SwitchInput(it, intent.switch) }
            }.processWith(switchUseCase),

        filterIsInstance<MenuIntent.ContentClickIntent>()
            .mapNotNull { it.first.item?.onClicked }
            .processWith(navigationUseCase),

        filterIsInstance<MenuIntent.MenuItemClickIntent>()
            .mapNotNull { (intent, state) ->
                state.menuItems.getData()?.find {
                    // The clicked item is matched by equality against the loaded list; no loaded
                    // data or no match means no navigation.
                    intent.item == it
                }?.onClicked
            }
            .processWith(navigationUseCase),

        filterIsInstance<MenuIntent.LinkClicked>()
            .mapNotNull { it.first.link.onClicked }
            .processWith(navigationUseCase),

        filterIsInstance<MenuIntent.RetryLoading>().processWith(menuLoadUseCase),

        filterIsInstance<MenuIntent.BackIntent>().processWith(actionStates),
    )
}
