/*
 * Turns each incoming trigger into a snapshot of the remote config for a debug screen: every
 * key-value pair sorted by key, plus a status text built from whether the last fetch succeeded and
 * when it happened. Loading, success and error results are mapped to the caller's state type
 * through the three constructor callbacks.
 */
package cz.pridador.base.debug.viewmodel.remoteconfig.usecase

import resources.DebugStrings
import cz.pridador.base.config.RemoteConfig2
import cz.pridador.base.debug.model.RemoteConfigInfo
import cz.pridador.base.debug.model.RemoteConfigPair
import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.locale.SystemDateTimeProvider
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import java.util.Locale

/**
 * T is the caller's state type; the use case builds T only through onLoading, onSuccess and
 * onError.
 */
internal class LoadRemoteConfigInfoUseCase<T : Any>(
    private val remoteConfig: RemoteConfig2,
    private val onLoading: () -> T,
    private val onSuccess: (RemoteConfigInfo) -> T,
    private val onError: (ErrorData) -> T
) : UseCase<Any, T> {

    override fun Flow<Any>.process(): Flow<T> {
        // A new upstream item cancels any load still running for the previous one; the item's
        // value itself is not read.
        return transformLatest {
            emitAll(
                flow<T> {
                    // Sorting by key keeps the list order stable, e.g. keys b, a are shown as a,
                    // b.
                    val allPairs = remoteConfig.all.toList().sortedBy { it.first }.map { RemoteConfigPair(it.first, it.second) }
                    val isSuccessful = if (remoteConfig.isFetchSuccessful) {
                        AndroidStringResource.fromInt(DebugStrings.fetchSuccessful)
                    } else {
                        AndroidStringResource.fromInt(DebugStrings.fetchFailed)
                    }

                    // lastFetchTime is in milliseconds
                    val date = SystemDateTimeProvider.ofEpochSecond(remoteConfig.lastFetchTime / 1000)

                    val lastFetchTime = StringResource.fromString(
                        SystemDateTimeProvider(Locale.getDefault()).getFullDateTime(date)
                    )
                    val description = AndroidStringResource.fromInt(DebugStrings.remoteConfigDescription, isSuccessful, lastFetchTime)

                    return@flow emit(
                        onSuccess.invoke(
                            RemoteConfigInfo(
                                remoteConfigList = allPairs,
                                status = description
                            )
                        )
                    )
                }.emitItemIfNotEmittedInTime(onLoading.invoke()).catchAndPrint {
                    // A failure anywhere in the load is reported as general error data rather than
                    // the exception's own details.
                    emit(onError.invoke(ErrorData.generalErrorExceptionData()))
                }
            )
        }
    }
}
