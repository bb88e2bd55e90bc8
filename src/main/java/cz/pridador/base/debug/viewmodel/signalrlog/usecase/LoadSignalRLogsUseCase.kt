/*
 * Turns hub filter requests into a stream of caller-built results. Each request cancels the
 * previous one's work, resolves the filter, then follows the repository's log stream, narrowed to
 * that hub when one is set. The filter result comes first, and thrown errors become the error
 * result.
 */
package cz.pridador.base.debug.viewmodel.signalrlog.usecase

import cz.pridador.base.api.coresignalr.api.model.SignalRLog
import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import app.signalr.HubConnection
import signalrrepository.SignalRLogRepository

/**
 * Generic over T, so callers choose the result type, and each callback builds one kind of result.
 */
internal class LoadSignalRLogsUseCase<T>(
    private val repository: SignalRLogRepository,
    private val onLoading: () -> T,
    private val onHubFiltered: (currentFilter: HubConnection?) -> T,
    private val onLoaded: (List<SignalRLog>) -> T,
    private val onError: (ErrorData) -> T
) : UseCase<LoadSignalRLogsUseCase.Params, T> {

    data class Params(
        val currentFilter: HubConnection?,
        val newFilter: HubConnection?
    )

    override fun Flow<Params>.process(): Flow<T> {
        return transformLatest { params ->

            // Selecting the already active filter again clears it
            val newFilter = if (params.currentFilter == params.newFilter) {
                null
            } else {
                params.newFilter
            }

            repository.getLogs().map { logs ->
                // A log belongs to a hub when its hub name equals the last segment of the hub URL
                newFilter?.let {
                    logs?.filter { it.hub == newFilter.url.substringAfterLast("/")}
                } ?: logs
            }.map { logs ->
                logs?.let {
                    // A null list from the repository is treated as not yet loaded.
                    onLoaded(it)
                } ?: onLoading()
            }.apply {
                emitAll(
                    onStart {
                        // This is emitted before any log list, so the filter reaches the caller
                        // first.
                        emit(onHubFiltered(newFilter))
                    }.emitItemIfNotEmittedInTime(onLoading())
                        .catchAndPrint {
                            emit(onError(ErrorData.generalErrorExceptionData()))
                        }
                )
            }
        }
    }
}
