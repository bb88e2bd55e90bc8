/*
 * Turns each incoming event into a saved GDPR acceptance followed by one result. The repository's
 * setup settings are rewritten with gdprInfoAccepted set to true, then onSuccess maps an OK finish
 * command into the caller's output type.
 */
package cz.pridador.base.setup.viewmodel.gdprinfo.usecase

import cz.pridador.base.navigation.command.FinishCommand2
import cz.pridador.base.setup.repository.SetupRepository
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

public class GdprAcceptedUseCase<T>(
    private val setupRepository: SetupRepository,
    private val onSuccess: (NavCommand) -> T,
) : UseCase<Any, T> {

    override fun Flow<Any>.process(): Flow<T> {
        // A newer event cancels any update and emission still running for the previous one.
        return transformLatest {
            emitAll(
                flow {
                    setupRepository.updateSetupSettings { settings -> settings.copy(gdprInfoAccepted = true) }

                    // Emitted only after the settings update returns, so navigation follows the
                    // saved acceptance.
                    emit(onSuccess(FinishCommand2(FinishCommand2.ResultCode.OK)))
                }
            )
        }
    }
}
