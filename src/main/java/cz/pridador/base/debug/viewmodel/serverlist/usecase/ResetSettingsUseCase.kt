/*
 * Resets the server settings once for each incoming trigger and reports the result as states built
 * by the caller. onSuccess is emitted after the reset returns, onLoading is handed to
 * emitItemIfNotEmittedInTime, and onError comes from the catchAndPrint handler.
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

class ResetSettingsUseCase<T> constructor(
    private val serverSettingsRepository: ServerSettingsRepository,
    private val onLoading: () -> T,
    private val onSuccess: () -> T,
    private val onError: (ErrorData) -> T
) : UseCase<Any, T> {

    override fun Flow<Any>.process() = transformLatest {
        emitAll(
            flow {
                // A newer trigger cancels this block through transformLatest, so onSuccess follows
                // only a reset that completes without being cancelled or throwing.
                serverSettingsRepository.resetSettings()
                emit(onSuccess())
            }.emitItemIfNotEmittedInTime(
                onLoading()
            ).catchAndPrint {
                emit(onError(ErrorData.generalErrorExceptionData()))
            }
        )
    }
}
