/*
 * For each incoming audiobook and track id pair, deletes that downloaded track through the
 * repository on the IO dispatcher and emits one caller-built T per key: onSuccess after the delete
 * returns, or onError with a message.
 */
package cz.pridador.media.audio.viewmodel.usecase.audiobook.detail

import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.media.audio.repository.AudiobookRepository
import cz.pridador.media.api.audio.api.model.data.AudioTrack
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DeleteDownloadedTrackUseCase<T>(
    private val repository: AudiobookRepository,
    private val onSuccess: () -> T,
    private val onError: (StringResource) -> T
) : UseCase<DeleteDownloadedTrackUseCase.DeleteTrackKey, T> {

    class DeleteTrackKey(val audiobookId: Int, val trackId: Int)

    override fun Flow<DeleteTrackKey>.process(): Flow<T> {
        return flatMapMerge { key ->
            flow {
                // flowOn below moves this suspend call and the catch handler onto the IO
                // dispatcher.
                repository.deleteDownloadedTrack(AudioTrack(key.audiobookId, key.trackId))
                emit(onSuccess())
            }
                .catchAndPrint {
                    // Catching inside the inner flow limits a failure to its own key, so later
                    // deletions still run.
                    emit(onError(it.getMessageWithFallback()))
                }
                .flowOn(DispatchersProvider.io)
        }
    }
}
