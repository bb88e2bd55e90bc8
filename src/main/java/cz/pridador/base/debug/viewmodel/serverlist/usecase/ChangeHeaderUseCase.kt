/*
 * Maps a stream of header-change requests to states of type T supplied by the caller. Each request
 * calls ServerSettingsRepository.changeHeader, and its result is turned into T through the
 * onLoading, onSuccess or onError lambdas. With flatMapLatest, a newer request cancels the flow of
 * one still in progress, so the last request wins.
 */
package cz.pridador.base.debug.viewmodel.serverlist.usecase

import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.serverconfig.repository.ServerSettingsRepository
import cz.pridador.base.serverconfig.repository.model.header.Header
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class ChangeHeaderUseCase<T>(
    private val serverSettingsRepository: ServerSettingsRepository,
    private val onLoading: () -> T,
    private val onSuccess: () -> T,
    private val onError: (errorData: ErrorData) -> T,
) : UseCase<ChangeHeaderUseCase.ChangeHeaderParams, T> {

    override fun Flow<ChangeHeaderParams>.process(): Flow<T> =
        flatMapLatest { params ->
            val newHeaderFlow = flow {
                serverSettingsRepository.changeHeader(
                    serverDisplayName = params.serverDisplayName,
                    header = params.header,
                )
                // Reached only if changeHeader returns without throwing.
                emit(onSuccess())
            }
            // onLoading() runs eagerly for every request, when this line is reached, not when
            // loading is actually shown.
            val loadingSuppressingNewHeaderFlow = newHeaderFlow.emitItemIfNotEmittedInTime(onLoading())
            // onError always receives generalErrorExceptionData(), whatever was thrown, so callers
            // cannot tell failure causes apart.
            loadingSuppressingNewHeaderFlow.catchAndPrint { emit(onError(ErrorData.generalErrorExceptionData())) }
        }

    data class ChangeHeaderParams(
        val serverDisplayName: String,
        val header: Header,
    )
}
