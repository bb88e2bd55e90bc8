/*
 * Turns dialog intents into state changes that dismiss the dialog, navigate or show a toast. Only
 * Idle intents trigger work: each takes the action carried by the latest OnViewInitialized intent
 * and hands it to AppActionToNavCommandUseCase, whose callbacks build the StateModifiers.
 */
package cz.pridador.base.dialog.viewmodel

import cz.pridador.base.mvi.misc.viewmodel.usecase.AppActionToNavCommandUseCase
import cz.pridador.base.utils.ktx.withLatestFrom
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import app.navigation.resolve.NavigationActionResolver

class InfoWithActionDialogViewModel(
    actionNavigationRouter: NavigationActionResolver,
) : MviViewModel<MviIntent, InfoWithActionDialogViewState>(
    InfoWithActionDialogViewState(),
) {
    /**
     * The three callbacks return state modifiers: the first keeps the state as it is, the second
     * sets dismiss and the navigation command (doNothing when the command is null), and the third
     * posts the message as a one-shot toast Event.
     */
    private val useCase = AppActionToNavCommandUseCase(
        actionNavigationRouter,
        { stateModifier { this.copy() } },
        { cmd ->
            stateModifier { this.copy(dismiss = true, navCommand = cmd ?: NavCommand.doNothing()) }
        },
        { msg ->
            stateModifier {
                this.copy(
                    toastMsg = Event(msg),
                )
            }
        },
    )

    override fun Flow<Pair<MviIntent, InfoWithActionDialogViewState>>.processedIntents(): Flow<StateModifier<InfoWithActionDialogViewState>> {
        // Each intent stream is counted and calls postSync when its collection starts
        increaseCounter()
        val idle = onStart { postSync() }
            .filter { it.first is DialogViewAction.Idle }
        increaseCounter()
        val initialized = onStart { postSync() }
            .filter { it.first is DialogViewAction.OnViewInitialized }
        // Each Idle intent is paired with the most recent OnViewInitialized intent. The cast holds
        // because that stream is already filtered to OnViewInitialized, and null actions are
        // dropped before the use case sees them.
        return merge(
            idle.withLatestFrom(
                initialized,
            ) { _, latest -> (latest.first as DialogViewAction.OnViewInitialized).action }.filterNotNull().processWith(useCase),
        )
    }
}
