/*
 * Turns a flow of domain strings into states of type T by applying each domain to all servers
 * through the repository and then emitting onSuccess. onLoading goes to
 * emitItemIfNotEmittedInTime, and the catchAndPrint handler emits onError.
 */
package cz.pridador.base.debug.viewmodel.serverlist.usecase

import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.serverconfig.repository.ServerSettingsRepository
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class ChangeDomainForAllServersUseCase<T>(
    private val serverSettingsRepository: ServerSettingsRepository,
    private val onLoading: () -> T,
    private val onSuccess: () -> T,
    private val onError: (ErrorData) -> T
) : UseCase<String, T> {

    override fun Flow<String>.process(): Flow<T> {
        // A newer domain cancels the update still running for the previous one, so from then on
        // only the latest request's states are emitted.
        return transformLatest { domain ->
            emitAll(
                flow {
                    serverSettingsRepository.changeDomainForAllServers(domain)
                    emit(onSuccess())
                }
                    .emitItemIfNotEmittedInTime(onLoading())
                    .catchAndPrint {
                        emit(onError(ErrorData.generalErrorExceptionData()))
                    }
            )
        }
    }
}
