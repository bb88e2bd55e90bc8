/*
 * Turns a stream of track references into play-or-pause calls on the repository. Each outcome is
 * mapped to a value of type T that the caller chooses through onSuccess and onError.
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
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.emitAll

/**
 * Plays (or pauses, when it is the one playing) a track of an audiobook. A newer request cancels
 * one still running.
 */
class PlayTrackUseCase<T>(
    private val repository: AudiobookRepository,
    private val onSuccess: () -> T,
    private val onError: (StringResource) -> T
) : UseCase<PlayTrackUseCase.AudiobookTrackRef, T> {

    /**
     * Each reference gets its own inner flow, which flowOn runs on the io dispatcher. A failure
     * inside it becomes one onError value instead of ending the outer stream.
     */
    override fun Flow<AudiobookTrackRef>.process(): Flow<T> =
        transformLatest { ref ->
            emitAll(
                flow {
                    repository.playPauseTrack(AudioTrack(audiobookId = ref.audiobookId, trackId = ref.trackId))
                    // Emitted only after playPauseTrack returns without throwing.
                    emit(onSuccess())
                }.catchAndPrint {
                    // The thrown error's message, or a fallback text, goes to onError as a
                    // StringResource.
                    emit(onError(it.messageWithFallback))
                }.flowOn(DispatchersProvider.io)
            )
        }

    class AudiobookTrackRef(val audiobookId: Int, val trackId: Int)
}
