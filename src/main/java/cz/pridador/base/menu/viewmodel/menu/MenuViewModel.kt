package cz.pridador.base.menu.viewmodel.menu

import cz.pridador.base.menu.viewmodel.menu.usecase.GetMenuItemsUseCase
import cz.pridador.base.menu.viewmodel.menu.usecase.SelectMenuItemUseCase
import cz.pridador.base.menu.viewmodel.menu.usecase.SwitchMenuItemUseCase
import cz.pridador.base.mvi.misc.viewmodel.usecase.NavigationReferenceToNavCommandUseCase
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.getData
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.GoBackCommand
import menu.items.MenuItemsProvider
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
     * On failure the list keeps no data; the error is shown once through toastMsg.
     */
    private val menuLoadUseCase = GetMenuItemsUseCase<StateModifier<MenuViewState>>(
        repository,
        { stateModifier { copy(menuItems = DataResult.Loading) } },
        { items -> stateModifier { copy(menuItems = DataResult.Success(items)) } },
        { message -> stateModifier { copy(menuItems = DataResult.Error(), toastMsg = Event(message)) } },
    )

    /**
     * The progress dialog shows while a reference is being resolved, and hides with its command or
     * its error.
     */
    private val navigationUseCase = NavigationReferenceToNavCommandUseCase<StateModifier<MenuViewState>>(
        actionNavigationRouter,
        { stateModifier { copy(progressDialogVisible = true) } },
        { command -> stateModifier { copy(navCommand = command, progressDialogVisible = false) } },
        { message -> stateModifier { copy(toastMsg = Event(message), progressDialogVisible = false) } },
    )

    /**
     * The switched list replaces menuItems as a new Success.
     */
    private val switchUseCase = SwitchMenuItemUseCase<StateModifier<MenuViewState>> { newItems ->
        stateModifier { copy(menuItems = DataResult.Success(newItems)) }
    }

    private val selectUseCase = SelectMenuItemUseCase<StateModifier<MenuViewState>> { newItems ->
        stateModifier { copy(menuItems = DataResult.Success(newItems)) }
    }

    // Every incoming value navigates back.
    private val closeStates = useCaseToState<Any> {
        map {
            // A new GoBackCommand is built for each Closed intent, so repeated closes each produce
            // their own command.
            stateModifier { copy(navCommand = GoBackCommand()) }
        }
    }

    /** Lets subclasses contribute state changes for additional intents. */
    open fun processedChildIntents(processedIntents: Flow<Pair<MenuIntent, MenuViewState>>): Flow<StateModifier<MenuViewState>> =
        emptyFlow()

    /**
     * Only the first ViewInitialized loads the menu, with its data as the request; Idle reloads it
     * on every emission. A SwitchClicked feeds two flows: its navigation reference, and the local
     * switch update, which is dropped while menuItems holds no data.
     */
    override fun Flow<Pair<MenuIntent, MenuViewState>>.processedIntents(): Flow<StateModifier<MenuViewState>> = merge(
        processedChildIntents(this),

        intents<MenuIntent.ViewInitialized>().take(1).map { it.first.data ?: Unit }.processWith(menuLoadUseCase),

        intents<MenuIntent.Idle>().map { Unit }.processWith(menuLoadUseCase),

        intents<MenuIntent.ButtonClicked>()
            .mapNotNull { it.first.button.onClicked }
            .processWith(navigationUseCase),

        intents<MenuIntent.SwitchClicked>()
            .mapNotNull { it.first.switch.onClicked }
            .processWith(navigationUseCase),

        intents<MenuIntent.SwitchClicked>()
            .mapNotNull { (intent, state) ->
                state.menuItems.getData()?.let { SwitchMenuItemUseCase.Data(it, intent.switch) }
            }.processWith(switchUseCase),

        intents<MenuIntent.SwitchAsButtonClicked>()
            .mapNotNull { it.first.switchAsButton.onClicked }
            .processWith(navigationUseCase),

        intents<MenuIntent.LabelButtonClicked>()
            .mapNotNull { it.first.labelButton.onClicked }
            .processWith(navigationUseCase),

        intents<MenuIntent.SelectableLabelButtonClicked>()
            .mapNotNull { it.first.selectableLabelButton.onClicked }
            .processWith(navigationUseCase),

        intents<MenuIntent.SelectableLabelButtonClicked>()
            .mapNotNull { (intent, state) ->
                state.menuItems.getData()?.let { SelectMenuItemUseCase.Data(it, intent.selectableLabelButton) }
            }.processWith(selectUseCase),

        intents<MenuIntent.Closed>().map { Unit }.processWith(closeStates),
    )
}
