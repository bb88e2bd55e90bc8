/*
 * Maps each authentication result to a single finish command, so a successful result finishes with
 * OK and an error finishes with CANCELED unless its code is exempted. flatMapLatest cancels the
 * inner flow for the previous result when a new one arrives.
 */
package cz.pridador.base.auth.viewmodel.usecase

import cz.pridador.base.auth.model.AuthResult
import cz.pridador.base.navigation.command.FinishCommand2
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class ProcessAuthResultUseCase<T>(
    private val onNavCommand: (command: NavCommand) -> T
) : UseCase<AuthResult, T> {

    /**
     * The onNavCommand callback wraps each command into the caller's output type T.
     */
    override fun Flow<AuthResult>.process(): Flow<T> = flatMapLatest { authResult ->
        flow {
            when (authResult) {
                is AuthResult.Success -> {
                    emit(onNavCommand(FinishCommand2(FinishCommand2.ResultCode.OK)))
                }
                is AuthResult.Error -> {
                    // Error codes 11 and 12 (no biometrics enrolled, hardware not present) finish with OK
                    if (authResult.errorCode != 11 && authResult.errorCode != 12) {
                        // Example: error code 10 finishes with CANCELED, while code 11 finishes
                        // with OK.
                        emit(onNavCommand(FinishCommand2(FinishCommand2.ResultCode.CANCELED)))
                    } else {
                        emit(onNavCommand(FinishCommand2(FinishCommand2.ResultCode.OK)))
                    }
                }
            }
        }
    }
}
