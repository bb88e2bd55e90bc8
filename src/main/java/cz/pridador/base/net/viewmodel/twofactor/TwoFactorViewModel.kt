/*
 * Drives a two-factor screen in the MVI pattern: processedIntents splits the incoming action and
 * state stream into four branches, one per action type, and merges the state modifiers they emit.
 * Loading the form, submitting a code, cancelling and resending each pass through their own use
 * case. The two network use cases report through callbacks that toggle progressDialogVisible, post
 * toast events, replace twoFactorData or set a finishing navCommand.
 */
package cz.pridador.base.net.viewmodel.twofactor

import cz.pridador.base.api.net.api.model.data.twofactor.TwoFactorData
import cz.pridador.base.navigation.command.FinishCommand2
import cz.pridador.base.net.api.twofactor.TwoFactorApi
import cz.pridador.base.net.api.twofactor.TwoFactorApi2
import cz.pridador.base.net.viewmodel.twofactor.usecase.InitTwoFactorUseCase
import cz.pridador.base.net.viewmodel.twofactor.usecase.TwoFactorUseCase
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processWith
import user.UserRepository
import kotlinx.coroutines.flow.*

class TwoFactorViewModel(
    userRepository: UserRepository<*, *>,
    twoFactorRepository: TwoFactorApi2,
    initTwoFactorRepository: TwoFactorApi
) : MviViewModel<TwoFactorAction, TwoFactorViewState>(TwoFactorViewState()) {

    // A successful submit hides the progress dialog and finishes the screen with OK. A failure
    // only shows the message and hides the dialog, so the user stays on the form.
    private val twoFactorUseCase = TwoFactorUseCase(
        userRepository,
        twoFactorRepository,
        onLoading = { stateModifier { copy(progressDialogVisible = true) } },
        onSuccess = {
            stateModifier {
                copy(
                    progressDialogVisible = false,
                    navCommand = FinishCommand2(FinishCommand2.ResultCode.OK)
                )
            }
        },
        onError = { message ->
            stateModifier { copy(toastMsg = Event(message), progressDialogVisible = false) }
        }
    )
    // Runs on resend and keeps the screen open; its error path matches the submit use case.
    private val initUseCase = InitTwoFactorUseCase(
        initTwoFactorRepository,
        onLoading = { stateModifier { copy(progressDialogVisible = true) } },
        onSuccess = { data, message ->
            stateModifier {
                // The resent form replaces twoFactorData, so the form follows that reply.
                copy(toastMsg = Event(message), progressDialogVisible = false, twoFactorData = data)
            }
        },
        onError = { message ->
            stateModifier { copy(toastMsg = Event(message), progressDialogVisible = false) }
        }
    )
    // Copies the form received at view initialization into state unchanged.
    private val dataState: UseCase<TwoFactorData, StateModifier<TwoFactorViewState>> = useCaseToState {
        map { value -> stateModifier { copy(twoFactorData = value) } }
    }
    // Cancelling emits only a navigation command finishing with CANCELED and does no network work.
    private val cancelState: UseCase<Unit, StateModifier<TwoFactorViewState>> = useCaseToState {
        map {
            stateModifier {
                copy(navCommand = FinishCommand2(FinishCommand2.ResultCode.CANCELED))
            }
        }
    }

    // All four branches follow the same shape: an increaseCounter call, then a postSync in
    // onStart, then a filter on the action type.
    override fun Flow<Pair<TwoFactorAction, TwoFactorViewState>>.processedIntents(): Flow<StateModifier<TwoFactorViewState>> {
        increaseCounter()
        // take(1) keeps only the first OnViewInitialized, so a repeated initialization cannot
        // overwrite a form already replaced by a resend.
        val viewInit = onStart {
            postSync()
        }.filter { it.first is TwoFactorAction.OnViewInitialized }.take(1)
        val fetchFlow = viewInit.map { (it.first as TwoFactorAction.OnViewInitialized).dataForm }
            .processWith(dataState)

        increaseCounter()
        val useCaseInput = onStart {
            postSync()
        }.filter { it.first is TwoFactorAction.OnSubmitClicked }.map { pair ->
            val action = pair.first as TwoFactorAction.OnSubmitClicked
            // The form and code length come from the action's own dataForm, not from the
            // twoFactorData held in state.
            TwoFactorUseCase.TwoFactorData(
                form = action.dataForm.form,
                codeLengthRequired = action.dataForm.codeLength,
                code = action.code
            )
        }
        val changeFlow = useCaseInput.processWith(twoFactorUseCase)

        increaseCounter()
        val cancelFlow = onStart {
            postSync()
        }.filter { it.first is TwoFactorAction.CloseRequested }.map { }.processWith(cancelState)

        increaseCounter()
        val resendFlow = onStart { postSync() }.filter { it.first is TwoFactorAction.OnResendClicked }.map {
            InitTwoFactorUseCase.InitTwoFactorData((it.first as TwoFactorAction.OnResendClicked).initData.form)
        }.processWith(initUseCase)

        // Because the branches are merged, their state modifiers interleave in arrival order.
        return merge(fetchFlow, changeFlow, cancelFlow, resendFlow)
    }
}
