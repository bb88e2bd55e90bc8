/*
 * Turns a stream of header-change requests into caller-chosen states of type T. Each request runs
 * ServerSettingsRepository.changeDomain, and its outcome goes through the onLoading, onSuccess or
 * onError factory. flatMapLatest stops collecting a request's flow as soon as a newer one arrives.
 */
package cz.pridador.base.debug.viewmodel.serverlist.usecase

import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.serverconfig.repository.ServerSettingsRepository
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class ChangeDomainUseCase<T>(
    private val serverSettingsRepository: ServerSettingsRepository,
    private val onLoading: () -> T,
    private val onSuccess: () -> T,
    private val onError: (errorData: ErrorData) -> T,
) : UseCase<ChangeDomainUseCase.ChangeDomainParams, T> {

    override fun Flow<ChangeDomainParams>.process(): Flow<T> =
        flatMapLatest { params ->
            val newDomainFlow = flow {
                serverSettingsRepository.changeDomain(
                    serverDisplayName = params.serverDisplayName,
                    domain = params.domain,
                )
                // Success is emitted only after changeDomain returns; if it throws, no success
                // value is emitted.
                emit(onSuccess())
            }
            // onLoading() is evaluated here, once per request, while the flow is built and before
            // changeDomain runs.
            val loadingSuppressingNewDomainFlow = newDomainFlow.emitItemIfNotEmittedInTime(onLoading())
            // The exception itself is not passed on, so every failure maps to the same general
            // ErrorData.
            loadingSuppressingNewDomainFlow.catchAndPrint { emit(onError(ErrorData.generalErrorExceptionData())) }
        }

    data class ChangeDomainParams(
        val serverDisplayName: String,
        val domain: String,
    )
}
