/*
 * Turns a stream of filter-and-refresh requests into UI states by loading audiobooks from the
 * repository and mapping each one, with its downloads, to a library row. Each request picks either
 * the full-library source or the downloaded-only source. Every list that source yields is
 * converted and handed to onSuccess. The caller supplies four callbacks that build the state type
 * T, so the use case never depends on a concrete state class. A newer request cancels the work of
 * the one before it.
 */
package cz.pridador.media.audio.viewmodel.usecase.audiobook.library

import cz.pridador.base.api.downloader.api.model.Download
import cz.pridador.base.api.downloader.api.model.util.isDownloadedAll
import cz.pridador.base.api.downloader.api.model.util.isDownloadedPartial
import cz.pridador.base.api.downloader.api.model.util.isDownloading
import cz.pridador.base.api.downloader.api.model.util.isNotDownloaded
import cz.pridador.base.api.downloader.api.model.util.isPending
import cz.pridador.base.api.downloader.api.model.util.isSomeForCancel
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.media.api.audio.api.model.data.AudiobookWithDownloads
import cz.pridador.media.audio.model.AudiobookLibrary
import cz.pridador.media.audio.model.Filter
import coroutines.dispatchers.DispatchersProvider
import cz.pridador.media.audio.repository.AudiobookRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

class LoadAudiobooksUseCase<T>(
    private val repository: AudiobookRepository,
    private val onLoading: () -> T,
    private val onNewFilterApplied: (filter: Filter) -> T,
    private val onSuccess: (audiobooks: List<AudiobookLibrary>) -> T,
    private val onError: (message: StringResource) -> T,
) : UseCase<LoadAudiobooksUseCase.LoadAudiobooksParams, T> {

    /**
     * Prefers an item that is downloading over one that is pending: for [pending A, downloading B]
     * it returns B. With neither present it returns null, which leaves the row without a progress
     * value.
     */
    private fun getCurrentDownloadingItem(downloads: List<Download>): Download? {
        return downloads.find { it.status.isDownloading() }
            ?: downloads.find { it.status.isPending() }
    }

    override fun Flow<LoadAudiobooksParams>.process(): Flow<T> {
        // transformLatest cancels collection for the previous params as soon as new ones arrive,
        // so an old filter's results can't overwrite a newer one.
        return transformLatest { params ->
            val flow: Flow<List<AudiobookWithDownloads>> = when (params.filter) {
                is Filter.All -> repository.loadLibraryAudiobooks(params.shouldRefresh)
                is Filter.OnlyDownloaded -> repository.loadDownloadedAudiobooks()
            }
            emitAll(
                flow
                    .map { items ->
                        items.map {
                            val currentDownloadingItem = getCurrentDownloadingItem(it.downloads)
                            AudiobookLibrary(
                                id = it.audiobook.id,
                                name = it.audiobook.name,
                                artist = it.audiobook.artist,
                                imgUrl = it.audiobook.imgUrl,
                                playProgressPercent = it.audiobook.playProgressPercent,
                                currentDownloadingProgressPercent = currentDownloadingItem?.progressPercent,
                                downloadedAll = it.downloads.isDownloadedAll(it.audiobook.trackCount),
                                someForDownload = it.downloads.isNotDownloaded(it.audiobook.trackCount),
                                someDownloaded = it.downloads.isDownloadedPartial(),
                                someForCancelDownload = it.downloads.isSomeForCancel(),
                                isActive = it.audiobook.activationState.lowercase() == ACTIVE
                            )
                        }
                    }
                    .map { onSuccess(it) }
                    .emitItemIfNotEmittedInTime { onLoading() }
                    .onStart { emit(onNewFilterApplied(params.filter)) }
                    .catchAndPrint { emit(onError(it.getMessageWithFallback())) }
                    .flowOn(DispatchersProvider.IO)
            )
        }
    }

    /**
     * Emitting equal params again still restarts loading, since transformLatest does not skip
     * duplicates.
     */
    data class LoadAudiobooksParams(val filter: Filter, val shouldRefresh: Boolean)

    companion object {
        private const val ACTIVE = "active"
    }
}
