/*
 * Turns the info dialog's user actions into state changes: a dismissal finishes the dialog with
 * OK, a back press finishes it with CANCELED, and a navigation click is resolved into a navigation
 * command. processedIntents taps the incoming action stream three times. Each tap goes through a
 * filter flow that keeps one action type and then a mapping flow that turns the match into a
 * result code or a navigation reference. The two result-code branches are merged and fed to close,
 * and the reference branch goes to navigationUseCase. Both outputs are merged into one stream of
 * state modifiers.
 */
package cz.pridador.base.dialog.viewmodel.infodialog

import cz.pridador.base.mvi.misc.viewmodel.usecase.NavigationReferenceToNavCommandUseCase
import cz.pridador.base.navigation.command.FinishCommand2
import cz.pridador.base.navigation.command.FinishCommand2.ResultCode
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import app.navigation.resolve.NavigationActionResolver
import app.navigation.resolve.NavigationReference

class InfoDialogViewModel(
    actionNavigationRouter: NavigationActionResolver,
) : MviViewModel<InfoDialogAction, InfoDialogViewState>(
    InfoDialogViewState()
) {
    // Finishes the dialog with the given result code
    private val close: UseCase<ResultCode, StateModifier<InfoDialogViewState>> = useCaseToState {
        // Each result code becomes a modifier that puts a FinishCommand2 carrying that code into
        // navCommand. For example, a back press yields CANCELED.
        map { result -> stateModifier { it.copy(navCommand = FinishCommand2(result)) } }
    }

    /**
     * The second and third lambdas both clear the progressDialogVisible flag that the first one
     * sets. So a state produced by either of them never shows the progress dialog.
     */
    private val navigationUseCase = NavigationReferenceToNavCommandUseCase(
        actionNavigationRouter,
        { stateModifier { it.copy(progressDialogVisible = true) } },
        { command: NavCommand ->
            stateModifier { it.copy(navCommand = command, progressDialogVisible = false) }
        },
        { message: StringResource ->
            stateModifier { it.copy(toastMsg = Event(message), progressDialogVisible = false) }
        }
    )


    /**
     * Emits OK once for every upstream item without looking at it. Filtering to OnDismissed must
     * happen upstream, in FirstIntentFilterFlow.
     */
    private inner class OkResultFlow(
        private val upstream: Flow<Pair<InfoDialogAction, *>>,
    ) : Flow<ResultCode> {

        override suspend fun collect(collector: FlowCollector<ResultCode>) {
            upstream.collect(OkResultCollector(collector))
        }

        private inner class OkResultCollector(
            private val collector: FlowCollector<ResultCode>,
        ) : FlowCollector<Pair<InfoDialogAction, *>> {

            /**
             * The action and state in value are ignored, so a non-dismiss action reaching here
             * would still finish with OK.
             */
            override suspend fun emit(value: Pair<InfoDialogAction, *>) {
                collector.emit(FinishCommand2.ResultCode.OK)
            }
        }
    }

    /**
     * Same shape as OkResultFlow, but each upstream item becomes CANCELED. It relies on
     * SecondIntentFilterFlow to pass only back presses.
     */
    private inner class CanceledResultFlow(
        private val upstream: Flow<Pair<InfoDialogAction, *>>,
    ) : Flow<ResultCode> {

        override suspend fun collect(collector: FlowCollector<ResultCode>) {
            upstream.collect(CanceledResultCollector(collector))
        }

        private inner class CanceledResultCollector(
            private val collector: FlowCollector<ResultCode>,
        ) : FlowCollector<Pair<InfoDialogAction, *>> {

            override suspend fun emit(value: Pair<InfoDialogAction, *>) {
                collector.emit(FinishCommand2.ResultCode.CANCELED)
            }
        }
    }

    private inner class NavigationReferenceFlow(
        private val upstream: Flow<Pair<InfoDialogAction, *>>,
    ) : Flow<NavigationReference> {

        override suspend fun collect(collector: FlowCollector<NavigationReference>) {
            upstream.collect(NavigationReferenceCollector(collector))
        }

        private inner class NavigationReferenceCollector(
            private val collector: FlowCollector<NavigationReference>,
        ) : FlowCollector<Pair<InfoDialogAction, *>> {

            override suspend fun emit(value: Pair<InfoDialogAction, *>) {
                // The unchecked cast throws ClassCastException for any other action type. This
                // flow is only safe to wrap around ThirdIntentFilterFlow's output.
                val navigationReference = (value.first as InfoDialogAction.OnNavClicked).navigationReference
                collector.emit(navigationReference)
            }
        }
    }

    /**
     * Nested rather than inner, since it needs nothing from the view model. It passes through only
     * OnDismissed actions.
     */
    private class FirstIntentFilterFlow(
        private val upstream: Flow<Pair<InfoDialogAction, *>>,
    ) : Flow<Pair<InfoDialogAction, *>> {
        override suspend fun collect(collector: FlowCollector<Pair<InfoDialogAction, *>>) {
            upstream.collect(FirstIntentFilterCollector(collector))
        }

        private class FirstIntentFilterCollector(
            private val collector: FlowCollector<Pair<InfoDialogAction, *>>,
        ) : FlowCollector<Pair<InfoDialogAction, *>> {
            override suspend fun emit(value: Pair<InfoDialogAction, *>) {
                // Only the action half of the pair is tested; the paired state is forwarded
                // untouched.
                if (value.first is InfoDialogAction.OnDismissed) {
                    collector.emit(value)
                }
            }
        }

    }

    /**
     * Lets through only OnBackPressed actions, feeding the CANCELED branch.
     */
    private class SecondIntentFilterFlow(
        private val upstream: Flow<Pair<InfoDialogAction, *>>,
    ) : Flow<Pair<InfoDialogAction, *>> {
        override suspend fun collect(collector: FlowCollector<Pair<InfoDialogAction, *>>) {
            upstream.collect(SecondIntentFilterCollector(collector))
        }

        private class SecondIntentFilterCollector(
            private val collector: FlowCollector<Pair<InfoDialogAction, *>>,
        ) : FlowCollector<Pair<InfoDialogAction, *>> {
            override suspend fun emit(value: Pair<InfoDialogAction, *>) {
                if (value.first is InfoDialogAction.OnBackPressed) {
                    collector.emit(value)
                }
            }
        }

    }

    /**
     * Lets through only OnNavClicked actions, which is what makes the cast in
     * NavigationReferenceCollector hold.
     */
    private class ThirdIntentFilterFlow(
        private val upstream: Flow<Pair<InfoDialogAction, *>>,
    ) : Flow<Pair<InfoDialogAction, *>> {
        override suspend fun collect(collector: FlowCollector<Pair<InfoDialogAction, *>>) {
            upstream.collect(ThirdIntentFilterCollector(collector))
        }

        private class ThirdIntentFilterCollector(
            private val collector: FlowCollector<Pair<InfoDialogAction, *>>,
        ) : FlowCollector<Pair<InfoDialogAction, *>> {
            override suspend fun emit(value: Pair<InfoDialogAction, *>) {
                if (value.first is InfoDialogAction.OnNavClicked) {
                    collector.emit(value)
                }
            }
        }

    }

    // Each intent stream is counted and syncs the state when it starts
    override fun Flow<Pair<InfoDialogAction, InfoDialogViewState>>.processedIntents(): Flow<StateModifier<InfoDialogViewState>> {
        // Called once before each of the three branches is built, so one call to processedIntents
        // makes three calls.
        increaseCounter()
        // onStart wraps the receiver flow, so postSync runs when this branch starts collecting,
        // before any action reaches the filter.
        val okFlow = OkResultFlow(FirstIntentFilterFlow(onStart { postSync() }))

        increaseCounter()
        val canceledFlow = CanceledResultFlow(SecondIntentFilterFlow(onStart { postSync() }))

        // merge collects the OK and CANCELED branches concurrently, and close sees their codes in
        // arrival order.
        val actionFlow = merge(
            okFlow,
            canceledFlow
        ).processWith(close)

        increaseCounter()

        val navigationFlow = NavigationReferenceFlow(
            ThirdIntentFilterFlow(onStart { postSync() })
        ).processWith(navigationUseCase)

        // Both merged branches collect the receiver separately, so each action is seen by all
        // three filters and at most one of them keeps it.
        return merge(actionFlow, navigationFlow)
    }
}
