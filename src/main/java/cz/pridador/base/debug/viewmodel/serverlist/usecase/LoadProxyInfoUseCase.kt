/*
 * Turns every incoming trigger into a stream of states built from the debug settings' proxy flag,
 * using caller-supplied factories for the loading, success and error states.
 */
package cz.pridador.base.debug.viewmodel.serverlist.usecase

import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import app.debug2.DebugSettingsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class LoadProxyInfoUseCase<T>(
    private val debugRepository: DebugSettingsStore,
    private val onLoading: () -> T,
    private val onSuccess: (proxyEnabled: Boolean) -> T,
    private val onError: (errorData: ErrorData) -> T,
) : UseCase<Any, T> {
    /**
     * transformLatest cancels the previous settings subscription when a new trigger arrives, so
     * only the newest reload keeps emitting.
     */
    override fun Flow<Any>.process(): Flow<T> = transformLatest {
        emitAll(
            debugRepository.debugSettings()
                .map { onSuccess(it.proxyEnabled) }
                .emitItemIfNotEmittedInTime(onLoading())
                .catchAndPrint {
                    // The exception is not passed on: onError always gets the same general error
                    // data.
                    emit(onError(ErrorData.generalErrorExceptionData()))
                },
        )
    }
}
