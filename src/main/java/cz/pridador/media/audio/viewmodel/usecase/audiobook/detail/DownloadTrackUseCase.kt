/*
 * Starts one repository download for each incoming track key and reports the outcome through the
 * two callbacks. A download that returns maps to onSuccess. Anything the catchAndPrint handler
 * receives is turned into onError, using the message or its fallback. Each download runs on the IO
 * dispatcher.
 */
package cz.pridador.media.audio.viewmodel.usecase.audiobook.detail

import cz.pridador.media.audio.repository.AudiobookRepository
import cz.pridador.base.repository.utils.messageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.media.api.audio.api.model.data.AudioTrack
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Downloads a track of an audiobook.
 */
class DownloadTrackUseCase<T>(
    private val repository: AudiobookRepository,
    private val onSuccess: () -> T,
    private val onError: (StringResource) -> T
) : UseCase<DownloadTrackUseCase.TrackKey, T> {

    /**
     * flatMapMerge collects the inner flows concurrently, so results follow the order in which
     * downloads finish, not the order of the keys.
     */
    override fun Flow<TrackKey>.process(): Flow<T> =
        flatMapMerge { key ->
                flow {
                        repository.downloadTrack(
                            audioTrack = AudioTrack(audiobookId = key.audiobookId, trackId = key.trackId)
                        )
                    // Reached only if downloadTrack returns without throwing.
                    emit(onSuccess())
                }.catchAndPrint {
                    emit(onError(it.messageWithFallback))
                }.flowOn(DispatchersProvider.io)
            }

    /**
     * Holds the two ids that make up the AudioTrack passed to the repository.
     */
    class TrackKey(val audiobookId: Int, val trackId: Int)
}
