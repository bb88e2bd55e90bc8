/*
 * Turns a stream of audiobook and track ids into requests to cancel that track's download, and
 * maps each outcome to the caller's type T through the supplied onSuccess or onError builders.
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

class CancelDownloadTrackUseCase<T>(
    private val repository: AudiobookRepository,
    private val onSuccess: () -> T,
    private val onError: (StringResource) -> T
) : UseCase<CancelDownloadTrackUseCase.CancelTrackKey, T> {

    class CancelTrackKey(val audiobookId: Int, val trackId: Int)

    override fun Flow<CancelTrackKey>.process(): Flow<T> {
        /**
         * flatMapMerge runs each key in its own inner flow at the same time, so results can arrive
         * out of key order.
         */
        return flatMapMerge { key ->
            flow {
                repository.cancelDownloadedTrack(AudioTrack(key.audiobookId, key.trackId))
                emit(onSuccess())
            }
                .catchAndPrint {
                    // A throw in the inner flow ends up here, so that key yields one onError value
                    // instead of onSuccess, and the outer stream continues.
                    emit(onError(it.getMessageWithFallback()))
                }
                .flowOn(DispatchersProvider.io)
        }
    }
}
