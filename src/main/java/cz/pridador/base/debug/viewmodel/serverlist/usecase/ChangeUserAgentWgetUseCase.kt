/*
 * Applies each incoming Boolean as the userAgentWget debug setting, in the same flow shape as the
 * proxy change. The settings are updated first, then onSuccess is emitted. onLoading goes to
 * emitItemIfNotEmittedInTime, and failures map to onError.
 */
package cz.pridador.base.debug.viewmodel.serverlist.usecase

import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import app.debug2.DebugSettingsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class ChangeUserAgentWgetUseCase<T>(
    private val debugRepository: DebugSettingsStore,
    private val onLoading: () -> T,
    private val onSuccess: () -> T,
    private val onError: (ErrorData) -> T,
) : UseCase<Boolean, T> {

    override fun Flow<Boolean>.process(): Flow<T> {
        // A newer value cancels the run for the previous one.
        return transformLatest { canUseUserAgentWget ->
            emitAll(
                flow {
                    // onLoading() is called for every value when the inner flow is built, before
                    // this update starts.
                    debugRepository.updateDebugSettings { it.copy(userAgentWget = canUseUserAgentWget) }
                    emit(onSuccess())
                }.emitItemIfNotEmittedInTime(onLoading())
                    .catchAndPrint {
                        // Every failure maps to the same general error data.
                        emit(onError(ErrorData.generalErrorExceptionData()))
                    }
            )
        }
    }
}
