/*
 * Reloads the server list on every incoming trigger and wraps each emitted list into a
 * caller-defined state through onSuccess. Caller-supplied factories build the loading and error
 * states.
 */
package cz.pridador.base.debug.viewmodel.serverlist.usecase

import cz.pridador.base.debug.model.ServerList
import cz.pridador.base.debug.repository.ServerListRepository
import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class LoadSettingsUseCase<T>(
    private val serverListRepository: ServerListRepository,
    private val onLoading: () -> T,
    private val onSuccess: (serverList: ServerList) -> T,
    private val onError: (errorData: ErrorData) -> T,
) : UseCase<Any, T> {
    /**
     * onLoading() runs once per trigger while the chain is built. transformLatest cancels the
     * earlier trigger's subscription.
     */
    override fun Flow<Any>.process(): Flow<T> = transformLatest {
        emitAll(
            serverListRepository.serverList
                .map { onSuccess(it) }
                .emitItemIfNotEmittedInTime(onLoading())
                .catchAndPrint {
                    // onError always receives general error data instead of the caught exception.
                    emit(onError(ErrorData.generalErrorExceptionData()))
                },
        )
    }
}
