/*
 * Turns two-factor setup actions into state changes: submit actions become use-case input whose
 * loading, success and error callbacks update progress, toast and navigation, while close actions
 * produce a canceled result. Both action streams are built from the same incoming flow and merged
 * into one stream of state modifiers.
 */
package cz.pridador.base.net.viewmodel.twofactor

import command.ResultCommand
import cz.pridador.base.navigation.command.FinishCommand2
import cz.pridador.base.net.api.twofactor.TwoFactorApi
import cz.pridador.base.net.viewmodel.twofactor.usecase.InitTwoFactorUseCase
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart

class InitTwoFactorViewModel(initTwoFactorRepository: TwoFactorApi) : MviViewModel<InitTwoFactorAction, InitTwoFactorViewState>(InitTwoFactorViewState()) {

    /**
     * Success and error both hide the progress dialog, and only success sets an OK navigation
     * result carrying the returned result.
     */
    private val useCase = InitTwoFactorUseCase(
            initTwoFactorRepository,
            onLoading = {
                stateModifier {
                    copy(progressDialogVisible = true)
                }
            },
            onSuccess = { result, message ->
                stateModifier {
                    copy(
                            toastMsg = Event(message),
                            progressDialogVisible = false,
                            navCommand = ResultCommand(
                                    FinishCommand2.ResultCode.OK, result
                            )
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
     * Closing sets a canceled result with no data and leaves the toast and dialog unchanged.
     */
    private val onCancelClicked = useCaseToState<Unit> {
        map {
            stateModifier {
                copy(navCommand = ResultCommand(FinishCommand2.ResultCode.CANCELED, null))
            }
        }
    }

    override fun Flow<Pair<InitTwoFactorAction, InitTwoFactorViewState>>.processedIntents(): Flow<cz.pridador.base.utils.mvi.StateModifier<InitTwoFactorViewState>> {
        increaseCounter()
        // onStart runs postSync once when this stream starts collecting, before any action reaches
        // the filter.
        val submitIntent = onStart {
            this@InitTwoFactorViewModel.postSync()
        }.filter { it.first is InitTwoFactorAction.OnSubmitClicked }.map {
            // The filter above lets only submit actions through, so this cast holds; only the form
            // from their init data is passed on.
            with(it.first as InitTwoFactorAction.OnSubmitClicked){
                InitTwoFactorUseCase.InitTwoFactorData(this.initData.form)
            }
        }

        val submitFlow: Flow<StateModifier<InitTwoFactorViewState>> =
            submitIntent.processWith(useCase)

        increaseCounter()
        val closeIntent: Flow<Unit> = onStart {
            this@InitTwoFactorViewModel.postSync()
        }.filter { it.first is InitTwoFactorAction.CloseRequested }.map { Unit }

        val closeFlow = closeIntent.processWith(onCancelClicked)

        // merge emits modifiers from both streams as they arrive, so submit and close results are
        // not ordered against each other.
        return merge(submitFlow, closeFlow)
    }
}
