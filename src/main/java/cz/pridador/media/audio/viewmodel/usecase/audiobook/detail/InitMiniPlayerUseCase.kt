/*
 * Turns each upstream event into a stream of mini-player states that follows the repository's
 * currently playing audiobook. Each repository emission becomes one caller-supplied result: onPlay
 * while an audiobook is active, onStopped when there is none, and onError for failed playback. In
 * the error cases, the error result is emitted before the current audiobook is removed from the
 * repository. Failures in the stream become onError with no view data, and the upstream work runs
 * on the IO dispatcher.
 */
package cz.pridador.media.audio.viewmodel.usecase.audiobook.detail

import audiobook.player.MediaPlayerData.PlaybackStatus
import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.media.api.audio.api.model.data.CurrentPlayingAudiobook
import cz.pridador.media.api.audio.api.model.data.Track
import cz.pridador.media.api.audio.api.model.data.playProgressInPercent
import cz.pridador.media.api.audio.api.model.data.util.isDownloaded
import cz.pridador.media.api.audio.api.model.data.util.isDownloading
import cz.pridador.media.api.audio.api.model.data.util.isPending
import cz.pridador.media.audio.repository.AudiobookRepository
import resources.R
import cz.pridador.media.audio.model.DownloadViewStatus
import cz.pridador.media.audio.model.MiniPlayerViewData
import cz.pridador.media.audio.model.PlayViewStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * T is left to the caller, so the callbacks decide what each state becomes, such as an MVI state
 * or an intent.
 */
class InitMiniPlayerUseCase<T>(
    private val repository: AudiobookRepository,
    private val onPlay: (MiniPlayerViewData) -> T,
    private val onStopped: () -> T,
    private val onError: (MiniPlayerViewData?, StringResource?) -> T,
) : UseCase<Any, T> {

    /**
     * Input values are ignored and act only as triggers. flatMapLatest cancels the previous
     * subscription whenever a new trigger arrives.
     */
    override fun Flow<Any>.process(): Flow<T> {
        return flatMapLatest {
            // The inner flatMapLatest cancels an unfinished flow block as soon as the repository
            // emits a newer audiobook.
            repository.getCurrentPlayingAudiobook()
                .flatMapLatest { audiobook ->
                    flow {
                        if (audiobook != null) {
                            val image = audiobook.audiobook.audiobook.imgUrl
                            val title = audiobook.currentTrack.title
                            val audiobookTitle = audiobook.audiobook.audiobook.name
                            val playStatus = getPlayViewStatus(audiobook)
                            val trackProgress = audiobook.currentTrack.playProgressInPercent()
                            // This is false only when the current track is the last one in the
                            // list. last() requires a non-empty track list.
                            val hasNextTrack = audiobook.audiobook.tracks.last().id != audiobook.currentTrack.id

                            val viewData = MiniPlayerViewData(
                                audiobookTitle,
                                title,
                                image,
                                hasNextTrack,
                                playStatus,
                                trackProgress
                            )

                            // Any status not listed here emits nothing, so the previously emitted
                            // state stays in effect.
                            when (audiobook.playStatus) {
                                PlaybackStatus.LOADING, PlaybackStatus.PLAY, PlaybackStatus.PAUSE, PlaybackStatus.LOADED -> {
                                    emit(onPlay(viewData))
                                }

                                PlaybackStatus.ERROR -> {
                                    emit(onError(viewData, null))
                                    // The error is emitted before removal, so the caller sees the
                                    // failing track's data before the current audiobook is
                                    // cleared.
                                    repository.removeCurrentPlayingAudiobook()
                                }

                                PlaybackStatus.ERROR_URL -> {
                                    emit(
                                        onError(
                                            viewData,
                                            AndroidStringResource.fromInt(R.string.device_not_support_file)
                                        )
                                    )
                                    repository.removeCurrentPlayingAudiobook()
                                }

                                else -> {}
                            }
                        } else {
                            emit(onStopped())
                        }
                    }
                }
                .catchAndPrint { emit(onError(null, it.getMessageWithFallback())) }
                .flowOn(DispatchersProvider.io)
        }
    }

    /**
     * The checks run in order and the first match wins, so a track that reports downloading is
     * never shown as downloaded.
     */
    private fun getDownloadViewStatus(track: Track): DownloadViewStatus {
        // Progress is reported in percent; the view expects a fraction.
        return if (track.isDownloading)
            // A progress of 45 becomes 0.45f, and missing progress at any level becomes 0f.
            DownloadViewStatus.Downloading((track.download?.download?.progressPercent?.toFloat() ?: 0f) / 100)
        else if (track.isDownloaded)
            DownloadViewStatus.Downloaded
        else if (track.isPending)
            DownloadViewStatus.Pending
        else DownloadViewStatus.NotDownloaded
    }

    /**
     * A null audiobook, LOADED, ERROR or any other status falls through to PAUSE.
     */
    fun getPlayViewStatus(currentTrack: CurrentPlayingAudiobook?): PlayViewStatus {
        return when (currentTrack?.playStatus) {
            PlaybackStatus.PLAY -> PlayViewStatus.PLAY
            PlaybackStatus.LOADING -> PlayViewStatus.LOADING
            else -> PlayViewStatus.PAUSE
        }
    }
}
