/*
 * RegisterViewModel turns register-screen actions into view-state changes through a single
 * RegisterUseCase. `processedIntents` merges three branches. Each branch filters the incoming
 * action/state pairs by action type, extracts the registration data, drops nulls, builds `Params`,
 * and passes them to the use case with `processWith`. The use case reports each outcome through
 * one of its callbacks, and each callback copies the current `RegisterViewState` inside
 * `stateModifier`. One-shot UI signals such as toasts, errors, the resend prompt and keyboard
 * hiding are wrapped in `Event`.
 */
package cz.pridador.base.identity.viewmodel

import cz.pridador.base.identity.repository.register.RegisterRepository
import cz.pridador.base.identity.viewmodel.usecase.RegisterUseCase
import cz.pridador.base.resource.ResourceProvider
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import navigation.dynamicform.DynamicFormNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart

/**
 * The three constructor dependencies are used only to build the use case, and the screen starts
 * from a default `RegisterViewState()`.
 */
class RegisterViewModel(
    registerRepository: RegisterRepository,
    dynamicFormRouter: DynamicFormNavigation,
    resourceResolver: ResourceProvider
) : MviViewModel<RegisterAction, RegisterViewState>(RegisterViewState()) {

    /**
     * All three action branches share this one instance, so every outcome goes through the same
     * callbacks regardless of which action started it.
     */
    private val useCase = RegisterUseCase(
        registerRepository,
        dynamicFormRouter,
        resourceResolver,
        onLoading = {
            stateModifier {
                // progressDialogVisible stays true from here until another callback fires, and
                // every other callback sets it back to false.
                it.copy(hideKeyboard = Event(Unit), progressDialogVisible = true)
            }
        },
        onRegister = { message, navCommand ->
            stateModifier {
                // onRegister and onNeedEmailCode make the same state change.
                it.copy(
                    toastMsg = Event(message),
                    progressDialogVisible = false,
                    navCommand = navCommand
                )
            }
        },
        onNeedEmailCode = { message, navCommand ->
            stateModifier {
                // The message is wrapped in an `Event`, but `navCommand` is stored in state
                // exactly as the use case passes it.
                it.copy(toastMsg = Event(message), progressDialogVisible = false, navCommand = navCommand)
            }
        },
        onWrongCode = { message ->
            stateModifier {
                // A wrong code clears the progress dialog like every other outcome, and it also
                // emits `showResendCode` alongside the toast.
                it.copy(
                    showResendCode = Event(Unit),
                    toastMsg = Event(message),
                    progressDialogVisible = false
                )
            }
        },
        onValidateError = { errorMessage ->
            stateModifier {
                // A validation error and a general error produce identical state changes. Only the
                // choice of callback made by the use case differs.
                it.copy(errorMessage = Event(errorMessage), progressDialogVisible = false)
            }
        },
        onError = { errorMessage ->
            stateModifier { it.copy(errorMessage = Event(errorMessage), progressDialogVisible = false) }
        }
    )

    /**
     * Every branch receives every pair, but each keeps only its own action type, so one action
     * reaches at most one branch. The state half of each pair is never read.
     */
    override fun Flow<Pair<RegisterAction, RegisterViewState>>.processedIntents(): Flow<StateModifier<RegisterViewState>> =
        merge(
            // Handle validation code
            run {
                // `increaseCounter` runs when this branch's flow is built, so one call to
                // `processedIntents` runs it three times.
                increaseCounter()
                // `postSync` runs when collection of this branch starts, before any action can
                // pass the filter.
                onStart { postSync() }
                    .filter { it.first is RegisterAction.OnValidationCode }
                    .mapNotNull { (action, _) ->
                        (action as RegisterAction.OnValidationCode).registerData
                    }
                    .map { registerData ->
                        RegisterUseCase.Params(
                            email = registerData.email,
                            phone = registerData.phone,
                            password = registerData.password,
                            code = registerData.code
                        )
                    }
                    .processWith(useCase)
            },

            // Handle register action
            run {
                // Because `code` is forced to null here, a register click and a resend click with
                // the same data yield identical `Params`.
                increaseCounter()
                onStart { postSync() }
                    .filter { it.first is RegisterAction.OnRegisterClicked }
                    .mapNotNull { (action, _) -> (action as RegisterAction.OnRegisterClicked).registerData }
                    .map { registerData ->
                        RegisterUseCase.Params(
                            email = registerData.email,
                            phone = registerData.phone,
                            password = registerData.password,
                            code = null
                        )
                    }
                    .processWith(useCase)
            },

            // Handle resend action
            run {
                increaseCounter()
                // Apart from the action type it filters on, this branch matches the register
                // branch step for step.
                onStart { postSync() }
                    .filter { it.first is RegisterAction.OnResendClicked }
                    .mapNotNull { (action, _) -> (action as RegisterAction.OnResendClicked).registerData }
                    .map { registerData ->
                        RegisterUseCase.Params(
                            email = registerData.email,
                            phone = registerData.phone,
                            password = registerData.password,
                            code = null
                        )
                    }
                    .processWith(useCase)
            }
        )
}
