/*
 * Toggles playback for each incoming audiobook id. When the id matches the audiobook the
 * repository reports as currently playing, it resumes a paused or loaded track and pauses in any
 * other status. For a different id it starts that audiobook. Every path ends with onSuccess, and
 * exceptions are turned into onError.
 */
package cz.pridador.media.audio.viewmodel.usecase.audiobook

import audiobook.player.MediaPlayerData
import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import cz.pridador.media.audio.repository.AudiobookRepository

/**
 * Use case to play/pause the audiobook based on its current state matching if the
 * given audiobook is actively play/pause.
 */
class PlayAudiobookUseCase<T : Any>(
    private val repository: AudiobookRepository,
    private val onLoading: () -> T,
    private val onSuccess: () -> T,
    private val onError: (text: StringResource) -> T
) : UseCase<Int, T> {
    override fun Flow<Int>.process(): Flow<T> {
        return flatMapMerge { audiobookId ->
            flow {
                val current = repository.getCurrentPlayingAudiobook().value
                // When nothing is playing, the value is null, so the comparison is false and the
                // requested audiobook is started instead of toggled.
                val isSamePlaying = repository.getCurrentPlayingAudiobook().value?.audiobook?.audiobook?.id == audiobookId

                if (isSamePlaying) {
                    when (current?.playStatus) {
                        // Every other status, such as a track already playing, falls to the pause
                        // branch.
                        MediaPlayerData.PlaybackStatus.PAUSE, MediaPlayerData.PlaybackStatus.LOADED -> repository.playCurrentTrack()
                        else -> repository.pauseCurrentTrack()
                    }

                } else {
                    repository.playAudiobook(audiobookId)
                }

                // Emitted after whichever repository call ran has returned, so success means the
                // request was issued, whichever branch was taken.
                emit(onSuccess())
            }.emitItemIfNotEmittedInTime(onLoading())
                .catchAndPrint { ex -> emit(onError(ex.getMessageWithFallback())) }
                .flowOn(DispatchersProvider.io)
        }
    }
}
