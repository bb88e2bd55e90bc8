/*
 * Turns a button press on an authentication info screen into saved settings plus one output for
 * the caller: either a new screen state or a navigation command. Each Data is handled in its own
 * inner flow under transformLatest, so a newer press cancels handling of an older one that is
 * still running. The first-run positive path hands over to InitInfoUseCase, whose results are
 * wrapped in the private Output type and then converted with this class's onStateChange or
 * onNavCommand.
 */
package cz.pridador.base.auth.viewmodel.usecase

import auth.AuthSettings2
import cz.pridador.base.auth.model.AuthInfoData
import cz.pridador.base.auth.navigation.command.SecuritySettingsCommand
import cz.pridador.base.navigation.command.FinishCommand2
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class ChangeStateUseCase<T : Any>(
    private val authRepository: AuthSettings2,
    private val onStateChange: (AuthInfoData) -> T,
    private val onNavCommand: (NavCommand) -> T,
) : UseCase<ChangeStateUseCase.Data, T> {

    /**
     * Typed to Output rather than T so the result can be told apart and re-mapped through this
     * class's own callbacks.
     */
    private val initInfoUseCase = InitInfoUseCase<Output>(
        authRepository,
        { Output.OnStateChange(it) },
        { Output.OnNavCommand(it) },
    )

    override fun Flow<Data>.process(): Flow<T> {
        return transformLatest {
            emitAll(flow {
                when (it.infoData) {
                    is AuthInfoData.FirstRun -> {
                        when (it.type) {
                            ButtonType.POSITIVE -> {
                                // Stores the inverse of the checkbox, so with the default
                                // doNotShowAgain of true, false is saved.
                                authRepository.saveShowAgain(!it.doNotShowAgain)
                                // Both writes happen before the re-run below, which then reads the
                                // repository.
                                authRepository.saveAuthenticationEnabled(true)

                                // Re-run the initial check without the first-run screen to pick the next step
                                flowOf(InitInfoUseCase.Data(false))
                                    .processWith(initInfoUseCase)
                                    .first()
                                    .let { output ->
                                        when (output) {
                                            is Output.OnNavCommand -> emit(onNavCommand(output.data))
                                            is Output.OnStateChange -> emit(onStateChange(output.data))
                                        }
                                    }
                            }
                            ButtonType.NEGATIVE -> {
                                // Uses the same show-again rule as the positive branch, but
                                // authentication is switched off and the screen finishes with OK.
                                authRepository.saveShowAgain(!it.doNotShowAgain)
                                authRepository.saveAuthenticationEnabled(false)
                                emit(onNavCommand(FinishCommand2(FinishCommand2.ResultCode.OK)))
                            }
                        }
                    }
                    is AuthInfoData.NoBiometric -> {
                        when (it.type) {
                            // settingRequestCode is read only here and is passed on with the
                            // security settings command.
                            ButtonType.POSITIVE -> emit(onNavCommand(SecuritySettingsCommand(it.settingRequestCode)))
                            ButtonType.NEGATIVE -> {
                                // Unlike the first-run branches, this ignores doNotShowAgain and
                                // always saves true, then finishes as CANCELED.
                                authRepository.saveShowAgain(true)
                                emit(onNavCommand(FinishCommand2(FinishCommand2.ResultCode.CANCELED)))
                            }
                        }
                    }
                }
            })
        }
    }

    private sealed class Output {
        data class OnNavCommand(val data: NavCommand) : Output()
        data class OnStateChange(val data: AuthInfoData) : Output()
    }

    enum class ButtonType { POSITIVE, NEGATIVE }

    data class Data(
        val infoData: AuthInfoData,
        val type: ButtonType,
        val doNotShowAgain: Boolean = true,
        val settingRequestCode: Int,
    )
}
