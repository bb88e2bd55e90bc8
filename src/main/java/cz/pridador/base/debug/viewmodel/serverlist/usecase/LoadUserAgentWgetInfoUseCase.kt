/*
 * Maps each incoming trigger to states built from the debug settings store's userAgentWget flag.
 * transformLatest cancels the previous settings collection when a new trigger arrives, so only the
 * newest trigger keeps producing onSuccess values.
 */
package cz.pridador.base.debug.viewmodel.serverlist.usecase

import cz.pridador.base.api.debug.api.model.DebugSettings
import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import app.debug2.DebugSettingsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

class LoadUserAgentWgetInfoUseCase<T> constructor(
    private val debugRepository: DebugSettingsStore,
    private val onLoading: () -> T,
    private val onSuccess: (Boolean) -> T,
    private val onError: (ErrorData) -> T
) : UseCase<Any, T> {

    override fun Flow<Any>.process() = transformLatest {
        // onLoading() is called once per trigger, while the chain is being built. The
        // catchAndPrint handler emits onError with general error data, so a failure produces an
        // error state instead of ending the flow.
        emitAll(LoadUserAgentWgetInfoSettingsFlow(debugRepository.debugSettings()).emitItemIfNotEmittedInTime(
                onLoading()
            ).catchAndPrint(
                { emit(onError(ErrorData.generalErrorExceptionData())) }
            )
        )
    }

    private inner class LoadUserAgentWgetInfoSettingsFlow(
        private val upstream: Flow<DebugSettings>
    ) : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            upstream.collect { settings ->
                collector.emit(onSuccess(settings.userAgentWget))
            }
        }
    }
}
