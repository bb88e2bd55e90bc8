/*
 * Turns a stream of requests to change a named server's IP address into a stream of states of type
 * T, built by the three callbacks. Each request runs the repository change in an inner flow that
 * emits the success value once the call returns. That flow is wrapped with a loading item and an
 * error handler.
 */
package cz.pridador.base.debug.viewmodel.serverlist.usecase

import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.serverconfig.repository.ServerSettingsRepository
import cz.pridador.base.serverconfig.repository.model.uri.IpAddress
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class ChangeIpAddressUseCase<T>(
    private val serverSettingsRepository: ServerSettingsRepository,
    private val onLoading: () -> T,
    private val onSuccess: () -> T,
    private val onError: (ErrorData) -> T,
) : UseCase<ChangeIpAddressUseCase.ChangeIpAddressParams, T> {

    override fun Flow<ChangeIpAddressParams>.process(): Flow<T> {
        // transformLatest cancels the inner flow of an earlier request when a newer one arrives,
        // so only the latest change reports its outcome.
        return transformLatest { params ->
            emitAll(
                flow {
                    serverSettingsRepository.changeIpAddress(
                        serverDisplayName = params.serverDisplayName,
                        ipAddress = params.ipAddress,
                    )

                    emit(onSuccess())
                }.emitItemIfNotEmittedInTime(onLoading())
                    .catchAndPrint {
                        emit(onError(ErrorData.generalErrorExceptionData()))
                    },
            )
        }
    }

    data class ChangeIpAddressParams(
        val serverDisplayName: String,
        val ipAddress: IpAddress,
    )
}
