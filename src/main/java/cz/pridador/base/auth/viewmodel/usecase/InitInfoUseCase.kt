/*
 * Decides the opening step of the authentication flow from one flag and two repository reads, and
 * emits either a screen state or a navigation command through the caller's mappers.
 * transformLatest drops the work for an older Data when a newer one arrives.
 */
package cz.pridador.base.auth.viewmodel.usecase

import auth.AuthSettings2
import cz.pridador.base.api.auth.api.command.AuthInfoClosedCommand
import cz.pridador.base.auth.model.AuthInfoData
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class InitInfoUseCase<T : Any>(
    private val authRepository: AuthSettings2,
    private val onStateChange: (AuthInfoData) -> T,
    private val onNavCommand: (NavCommand) -> T,
) : UseCase<InitInfoUseCase.Data, T> {

    override fun Flow<Data>.process(): Flow<T> {
        return transformLatest {
            emitAll(flow {
                when {
                    // Branches are checked in order. First-run needs both the flag and
                    // canShowAgain; otherwise, if authentication is set up, the info is closed;
                    // else NoBiometric is shown.
                    it.shouldShowFirstRun && authRepository.canShowAgain() -> emit(onStateChange(AuthInfoData.FirstRun()))
                    authRepository.isAuthenticationSetup() -> emit(onNavCommand(AuthInfoClosedCommand()))
                    else -> emit(onStateChange(AuthInfoData.NoBiometric()))
                }
            })
        }
    }

    data class Data(val shouldShowFirstRun: Boolean)
}
