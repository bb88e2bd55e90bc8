/*
 * Drives an info dialog opened from a form by merging three intent pipelines into one stream of
 * state changes, each callback writing state only through stateModifier. Init and back-press
 * intents load content for the form and track it in contentState. Dismissal, or a confirmation
 * without an action, finishes the dialog as canceled. A confirmation with an action is resolved
 * into a navigation command while a progress dialog shows.
 */
package cz.pridador.base.dialog.viewmodel.infofromformdialog

import app.navigation.resolve.NavigationActionResolver
import cz.pridador.base.dialog.repository.InfoDialogRepository
import cz.pridador.base.dialog.viewmodel.infofromformdialog.usecase.GetInfoDialogDataUseCase
import cz.pridador.base.mvi.misc.viewmodel.usecase.AppActionToNavCommandUseCase
import cz.pridador.base.navigation.command.FinishCommand2
import cz.pridador.base.utils.ktx.withLatestFrom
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
import kotlinx.coroutines.flow.take

class InfoFromFormDialogViewModel(
    dialogRepository: InfoDialogRepository,
    actionApiProvider: NavigationActionResolver
) : MviViewModel<InfoFromFormDialogAction, InfoFromFormDialogViewState>(initialState = InfoFromFormDialogViewState()) {

    private val dialogUseCase = GetInfoDialogDataUseCase(
        dialogRepository = dialogRepository,
        onLoading = {
            stateModifier {
                copy(contentState = DataResult.Loading)
            }
        },
        onSuccess = { data ->
            stateModifier {
                copy(contentState = DataResult.Success(data))
            }
        },
        onError = { error ->
            stateModifier {
                // An error carries no data into contentState, and its message is emitted once as a
                // toast Event.
                copy(toastMsg = Event(error), contentState = DataResult.Error())
            }
        }
    )

    /**
     * Every intent reaching this pipeline yields the same canceled finish command whatever its
     * payload, which is why it accepts Any.
     */
    private val useCaseState = useCaseToState<Any> {
        map {
            stateModifier {
                copy(navCommand = FinishCommand2(FinishCommand2.ResultCode.CANCELED))
            }
        }
    }

    private val actionUseCase = AppActionToNavCommandUseCase(
        actionNavigationRouter = actionApiProvider,
        onLoading = {
            stateModifier {
                // The progress dialog stays up until the action resolves, and both the success and
                // the error callback clear it.
                copy(progressDialogVisible = true)
            }
        },
        onSuccess = { command ->
            stateModifier {
                // a resolved command dismisses the dialog, otherwise the current command is kept
                copy(
                    finish = command != null,
                    progressDialogVisible = false,
                    navCommand = command ?: navCommand
                )
            }
        },
        onError = { message ->
            stateModifier {
                copy(toastMsg = Event(message), progressDialogVisible = false)
            }
        }
    )

    /**
     * withLatestFrom pairs each back press with the most recent init intent, so a back press
     * before any init emits nothing and later ones reload content for that init's form.
     * Confirmations split on whether action is null, so each one reaches exactly one of the last
     * two pipelines.
     */
    override fun Flow<Pair<InfoFromFormDialogAction, InfoFromFormDialogViewState>>.processedIntents():
        Flow<StateModifier<InfoFromFormDialogViewState>> = merge(
        merge(
            intents<InfoFromFormDialogAction.OnViewInitialized>()
                .take(1), // we are interested only in the first init
            intents<InfoFromFormDialogAction.OnBackPressed>()
                .withLatestFrom(intents<InfoFromFormDialogAction.OnViewInitialized>())
                .map { (_, initIntent) -> initIntent }
        ).map { it.first.form }
            .processWith(dialogUseCase),

        merge(
            intents<InfoFromFormDialogAction.OnDismissed>(),
            intents<InfoFromFormDialogAction.OnConfirmClicked>()
                .filter { it.first.action == null }
        ).processWith(useCaseState),

        intents<InfoFromFormDialogAction.OnConfirmClicked>()
            .filter { it.first.action != null }
            .mapNotNull { it.first.action }
            .processWith(actionUseCase)
    )
}
