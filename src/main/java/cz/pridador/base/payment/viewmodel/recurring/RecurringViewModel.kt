/*
 * Turns the intent stream into state changes. The form from the first view-loaded intent goes to a
 * confirmation use case. The use case's three callbacks become state modifiers that show or hide
 * the progress dialog, set the navigation command and record an error message. Intents after that
 * first one are not processed.
 */
package cz.pridador.base.payment.viewmodel.recurring

import app.navigation.resolve.NavigationActionResolver
import cz.pridador.base.payment.navigation.command.CloseFlowCommand
import cz.pridador.base.navigation.command.FinishCommand2
import cz.pridador.base.payment.repository.AdyenPaymentRepository
import cz.pridador.base.payment.viewmodel.recurring.usecase.ConfirmRecurringPaymentUseCase
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take

class RecurringViewModel(
    adyenComplementRepository: AdyenPaymentRepository,
    actionNavigationRouter: NavigationActionResolver,
) : MviViewModel<RecurringIntent, RecurringViewState>(RecurringViewState()) {

    private val actionProcessor: ConfirmRecurringPaymentUseCase<StateModifier<RecurringViewState>> =
        ConfirmRecurringPaymentUseCase(
            adyenComplementRepository,
            actionNavigationRouter,
            { stateModifier { copy(progressDialogVisible = true) } },
            { navCommand ->
                stateModifier {
                    // This callback hides the dialog. A null command falls back to FinishCommand2,
                    // so navCommand is never left null.
                    copy(progressDialogVisible = false, navCommand = navCommand ?: FinishCommand2())
                }
            },
            { message ->
                stateModifier {
                    // The third callback hides the dialog, wraps the message in an Event for the
                    // view and navigates with CloseFlowCommand(false, true).
                    copy(
                        progressDialogVisible = false,
                        errorMessage = Event(message),
                        navCommand = CloseFlowCommand(false, true),
                    )
                }
            },
        )

    /**
     * onStart runs postSync before any intent is collected. Once take(1) has emitted the form,
     * upstream collection stops, so no later intent of any type is handled.
     */
    override fun Flow<Pair<RecurringIntent, RecurringViewState>>.processedIntents(): Flow<StateModifier<RecurringViewState>> {
        increaseCounter()

        // Only the first view-loaded intent starts processing.
        val onViewLoadedFlow = this
            .onStart { postSync() }
            .filter { it.first is RecurringIntent.OnViewLoaded }
            .take(1)
            .map { (it.first as RecurringIntent.OnViewLoaded).form }

        // The use case is fed only the form, and the state modifiers it emits are this method's
        // result.
        return onViewLoadedFlow.processWith(actionProcessor)
    }
}
