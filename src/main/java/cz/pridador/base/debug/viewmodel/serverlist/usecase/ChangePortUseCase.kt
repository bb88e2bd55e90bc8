/*
 * Maps each request to change a named server's port to states of type T, built by the three
 * callbacks. The repository change runs in an inner flow that emits the success value only after
 * changePort returns. onLoading() is evaluated once per request, when that flow is built.
 */
package cz.pridador.base.debug.viewmodel.serverlist.usecase

import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.serverconfig.repository.ServerSettingsRepository
import cz.pridador.base.serverconfig.repository.model.uri.Port
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class ChangePortUseCase<T>(
    private val serverSettingsRepository: ServerSettingsRepository,
    private val onLoading: () -> T,
    private val onSuccess: () -> T,
    private val onError: (ErrorData) -> T,
) : UseCase<ChangePortUseCase.ChangePortParams, T> {

    override fun Flow<ChangePortParams>.process(): Flow<T> {
        return transformLatest { params ->
            emitAll(
                flow {
                    serverSettingsRepository.changePort(
                        serverDisplayName = params.serverDisplayName,
                        port = params.port,
                    )

                    emit(onSuccess())
                }.emitItemIfNotEmittedInTime(onLoading())
                    .catchAndPrint {
                        // Every failure maps to the same general error data, since no exception
                        // details are passed to generalErrorExceptionData.
                        emit(onError(ErrorData.generalErrorExceptionData()))
                    },
            )
        }
    }

    data class ChangePortParams(
        val serverDisplayName: String,
        val port: Port,
    )
}
