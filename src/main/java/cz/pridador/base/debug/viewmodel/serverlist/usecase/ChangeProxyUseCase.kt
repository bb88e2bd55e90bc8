/*
 * Applies each incoming Boolean as the proxyEnabled debug setting and maps the outcome to
 * caller-supplied states of type T. Each value runs a small flow that updates settings, then emits
 * onSuccess with the proxy-changed message. The onLoading state goes to
 * emitItemIfNotEmittedInTime, and failures go to onError.
 */
package cz.pridador.base.debug.viewmodel.serverlist.usecase

import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import debugres.DebugStrings
import app.debug2.DebugSettingsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class ChangeProxyUseCase<T>(
    private val debugRepository: DebugSettingsStore,
    private val onLoading: () -> T,
    private val onSuccess: (StringResource) -> T,
    private val onError: (ErrorData) -> T,
) : UseCase<Boolean, T> {

    override fun Flow<Boolean>.process(): Flow<T> {
        // transformLatest cancels the block still running for an earlier value, so if true then
        // false arrive quickly, the work for true is dropped.
        return transformLatest { withProxy ->
            emitAll(
                flow {
                    // copy keeps every other setting field and only replaces proxyEnabled.
                    debugRepository.updateDebugSettings { it.copy(proxyEnabled = withProxy) }
                    // Reached only if the update returns without throwing.
                    emit(onSuccess(AndroidStringResource.fromInt(DebugStrings.proxyChanged)))
                }.emitItemIfNotEmittedInTime(onLoading())
                    .catchAndPrint {
                        // The error state carries general error data, not details of the caught
                        // exception.
                        emit(onError(ErrorData.generalErrorExceptionData()))
                    }
            )
        }
    }
}
