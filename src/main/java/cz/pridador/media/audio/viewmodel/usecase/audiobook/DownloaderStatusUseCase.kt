/*
 * Turns each incoming trigger into a new subscription to the repository's downloader status and
 * emits the caller's onError result for error statuses, mapped to localized message resources.
 * Because of flatMapLatest, a new trigger cancels the previous status subscription and starts
 * another, and the trigger's value itself is ignored.
 */
package cz.pridador.media.audio.viewmodel.usecase.audiobook

import android.text.format.DateUtils
import cz.pridador.base.api.downloader.api.model.DownloadStatus
import cz.pridador.base.api.downloader.api.model.util.isError
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.debounceOrDistinct
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import cz.pridador.media.audio.repository.AudiobookRepository
import resources.DownloadErrorStrings

class DownloaderStatusUseCase<T>(
    private val repository: AudiobookRepository,
    private val onSuccess: () -> T,
    private val onError: (StringResource) -> T,
) : UseCase<Any, T> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun Flow<Any>.process(): Flow<T> {
        return this
            .flatMapLatest {
                // Because of flowOn, the status source, the filtering, the mapping and the catch
                // block all run on the IO dispatcher. If the status flow throws, the catch block
                // emits one onError result built from the exception's message, with a fallback,
                // and then this inner flow ends.
                repository
                        .getDownloaderStatus()
                        .filter(DownloadStatus::isError)
                        .mapNotNull {
                            // Any status that passes isError but is not listed below maps to null,
                            // and mapNotNull drops it, so it produces no message.
                            when (it) {
                                DownloadStatus.ERROR_OTHER -> AndroidStringResource.fromInt(DownloadErrorStrings.OTHER)
                                DownloadStatus.ERROR_NO_FREE_SPACE -> AndroidStringResource.fromInt(DownloadErrorStrings.NO_FREE_SPACE)
                                DownloadStatus.ERROR_ON_WIFI_ONLY -> AndroidStringResource.fromInt(DownloadErrorStrings.WIFI_ONLY)
                                // Both the redirect error and the connection error show the same
                                // connection message.
                                DownloadStatus.ERROR_WRONG_REDIRECT, DownloadStatus.ERROR_CONNECTION -> AndroidStringResource.fromInt(DownloadErrorStrings.CONNECTION)
                                DownloadStatus.ERROR_NOT_PERMITTED -> AndroidStringResource.fromInt(DownloadErrorStrings.NOT_PERMITTED)
                                else -> null
                            }
                        }
                        .debounceOrDistinct(DateUtils.SECOND_IN_MILLIS)
                        .map { onError(it) }
                        .catchAndPrint { e ->
                            emit(onError(e.getMessageWithFallback()))
                        }
                    .flowOn(DispatchersProvider.io)
            }
    }
}
