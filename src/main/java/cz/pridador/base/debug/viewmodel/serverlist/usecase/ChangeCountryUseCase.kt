/*
 * Turns a flow of country ids into states of type T. Each id is set through the server settings
 * repository, and then onSuccess is emitted. onLoading is handed to emitItemIfNotEmittedInTime,
 * and the catchAndPrint handler emits onError with general error data.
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

class ChangeCountryUseCase<T>(
    private val serverSettingsRepository: ServerSettingsRepository,
    private val onLoading: () -> T,
    private val onSuccess: () -> T,
    private val onError: (ErrorData) -> T
) : UseCase<Int, T> {

    override fun Flow<Int>.process(): Flow<T> {
        return transformLatest { countryId ->
            emitAll(
                flow {
                    // If this call throws, onSuccess below is never emitted. A newer id arriving
                    // meanwhile cancels this block through transformLatest.
                    serverSettingsRepository.setCountryById(countryId)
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
