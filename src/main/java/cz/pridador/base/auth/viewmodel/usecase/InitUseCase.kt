/*
 * Decides, for each incoming Data, whether the auth screen finishes at once, shows the info
 * dialog, or proceeds to authentication with an Auth state. The checks against the auth settings
 * run in a fixed order, and the first one that matches emits and stops. flatMapLatest cancels the
 * inner flow for an older Data when a newer one arrives.
 */
package cz.pridador.base.auth.viewmodel.usecase

import auth.AuthSettings2
import cz.pridador.base.auth.model.Auth
import cz.pridador.base.auth.model.AuthData
import cz.pridador.base.auth.navigation.command.RemoveAuthFragmentCommand
import cz.pridador.base.auth.navigation.command.ShowAuthDialogCommand
import cz.pridador.base.navigation.command.FinishCommand2
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import res.AuthDefaults

class InitUseCase<T>(
    private val authRepository: AuthSettings2,
    private val onState: (state: Auth) -> T,
    private val onNavCommand: (command: NavCommand) -> T
) : UseCase<InitUseCase.Data, T> {

    data class Data(val shouldShowInfo: Boolean, val authData: AuthData)

    override fun Flow<Data>.process(): Flow<T> = flatMapLatest { data ->
        flow {
            // Finishes with OK when the auth hardware is unavailable, or when authentication is
            // disabled and the prompt cannot show again.
            if ((!authRepository.isAuthenticationEnabled() && !authRepository.canShowAgain()) || !authRepository.isAuthHWAvailable()) {
                emit(onNavCommand(FinishCommand2(FinishCommand2.ResultCode.OK)))
                return@flow
            }

            // Only reached with hardware available. Example: shouldShowInfo true and
            // authentication not set up shows the dialog.
            if (data.shouldShowInfo && (authRepository.canShowAgain() || !authRepository.isAuthenticationSetup())) {
                emit(onNavCommand(ShowAuthDialogCommand()))
                return@flow
            }

            // The fragment removal is emitted before the state, so collectors receive it first.
            emit(onNavCommand(RemoveAuthFragmentCommand()))
            // A null titleResId falls back to the default title, while descResId passes through
            // unchanged.
            emit(onState(
                Auth(
                    data.authData.titleResId ?: AuthDefaults.defaultTitleResId,
                data.authData.descResId
            )))
        }
    }
}
