/*
 * Each upstream value starts a fresh subscription to the current playing audiobook combined with
 * the player settings. transformLatest drops the previous subscription when the next value
 * arrives. Every combined pair is mapped to FullscreenPlayerViewData and then routed by playback
 * status. LOADED, LOADING, PLAY and PAUSE go to onPlay. ERROR and ERROR_URL first clear the
 * current audiobook, then go to onError. With no current audiobook, the result is onStopped. The
 * work runs on the IO dispatcher, and a failure in the combined flow becomes onError without view
 * data.
 */
package cz.pridador.media.audio.viewmodel.usecase.audiobook.detail

import cz.pridador.media.audio.repository.AudiobookRepository
import cz.pridador.base.repository.utils.messageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.combineLatest
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.media.api.audio.api.model.data.CurrentPlayingAudiobook
import cz.pridador.media.api.audio.api.model.data.SleepTimer
import cz.pridador.media.api.audio.api.model.data.Track
import cz.pridador.media.api.audio.api.model.data.util.isDownloaded
import cz.pridador.media.api.audio.api.model.data.util.isDownloading
import cz.pridador.media.api.audio.api.model.data.util.isPending
import cz.pridador.media.audio.model.DownloadViewStatus
import cz.pridador.media.audio.model.FullscreenPlayerViewData
import cz.pridador.media.audio.model.PlayViewStatus
import coroutines.dispatchers.DispatchersProvider
import kotlin.math.floor
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import audiobook.player.MediaPlayerData.PlaybackStatus
import resources.R

/**
 * Maps the currently playing audiobook and the player settings to fullscreen player view data.
 */
class InitFullscreenPlayerUseCase<T>(
    private val repository: AudiobookRepository,
    private val onPlay: (FullscreenPlayerViewData) -> T,
    private val onStopped: () -> T,
    private val onError: (FullscreenPlayerViewData?, StringResource?) -> T
) : UseCase<Any, T> {

    companion object

    /**
     * Forward skipping is enabled only while progress plus 10000 ms stays within the track. For
     * example, progress 55000 of 60000 gives 65000, so it is disabled.
     */
    private fun Track.canSkipTimeForward(): Boolean =
        (playProgressMs + 10000) <= lengthMs

    /**
     * Backward skipping needs at least 10000 ms of progress. At 10000 it is enabled, and at 9000
     * the result would be -1000, so it is disabled.
     */
    private fun Track.canSkipTimeBackward(): Boolean =
        (playProgressMs - 10000) >= 0

    private fun getDownloadViewStatus(track: Track): DownloadViewStatus = when {
        track.isDownloading -> DownloadViewStatus.Downloading(
            progress = (track.download?.download?.progressPercent ?: 0).toFloat() / 100f
        )
        track.isDownloaded -> DownloadViewStatus.Downloaded
        track.isPending -> DownloadViewStatus.Pending
        else -> DownloadViewStatus.NotDownloaded
    }

    /**
     * A null audiobook and every status other than PLAY and LOADING map to PAUSE, including
     * LOADED, ERROR and ERROR_URL.
     */
    private fun getPlayViewStatus(currentTrack: CurrentPlayingAudiobook?): PlayViewStatus =
        when (currentTrack?.playStatus) {
            PlaybackStatus.PLAY -> PlayViewStatus.PLAY
            PlaybackStatus.LOADING -> PlayViewStatus.LOADING
            else -> PlayViewStatus.PAUSE
        }

    override fun Flow<Any>.process(): Flow<T> = transformLatest {
        emitAll(combineLatest(
                repository.getCurrentPlayingAudiobook(),
                repository.playerSettings()
        ) { currentTrack, playerSettings ->
            if (currentTrack != null) {
                // first() and last() assume a non-empty track list, because they throw on an empty
                // one. playerSpeedSet is true for any speed other than exactly 1f.
                val viewData = FullscreenPlayerViewData(
                        audiobookId = currentTrack.audiobook.audiobook.id,
                        audiobookTitle = currentTrack.audiobook.audiobook.name,
                        trackId = currentTrack.currentTrack.id,
                        trackTitle = currentTrack.currentTrack.title,
                        bigImgUrl = currentTrack.audiobook.audiobook.bigImgUrl,
                        playViewStatus = getPlayViewStatus(currentTrack),
                        playProgressSeconds = currentTrack.currentTrack.playProgressMs.milliseconds.inWholeSeconds,
                        skipTimeForwardEnabled = currentTrack.currentTrack.canSkipTimeForward(),
                        skipTimeBackwardEnabled = currentTrack.currentTrack.canSkipTimeBackward(),
                        hasNextTrack = currentTrack.audiobook.tracks.last().id != currentTrack.currentTrack.id,
                        hasPreviousTrack = currentTrack.audiobook.tracks.first().id != currentTrack.currentTrack.id,
                        trackLengthSeconds = currentTrack.currentTrack.lengthMs.milliseconds.inWholeSeconds,
                        playerSpeedSet = playerSettings.playingSpeed != 1f,
                        sleepTimerCountDownFormatted = when (val timer = playerSettings.sleepTimer) {
                            SleepTimer.None -> null
                            SleepTimer.EndOfTrack -> AndroidStringResource.fromInt(R.string.sleep_timer_end_of_track)
                            is SleepTimer.Timer -> {
                                // The remaining time is the total timer in milliseconds minus what
                                // has been consumed. For example, 5 minutes with 75500 consumed
                                // gives 300000 - 75500 = 224500.
                                val restTimerMillis = (timer.timerMinutes * 60 * 1000) - timer.consumedMillis
                                // The minutes are not wrapped at 60, so 224500 gives floor(3.74) =
                                // 3, shown as "03". A 90-minute remainder would show as "90".
                                val minutes = String.format("%02d", floor(restTimerMillis / (60 * 1000f)).toInt())
                                // The seconds are whole seconds modulo 60: floor(224.5) = 224, and
                                // 224 % 60 = 44. Together with the minutes this gives "03:44".
                                val seconds = String.format("%02d", floor(restTimerMillis / 1000f).toInt() % 60)
                                StringResource.fromString("$minutes:$seconds")
                            }
                        },
                )
                // LOADED, LOADING, PLAY and PAUSE all produce onPlay with the same view data. Only
                // the error statuses take a different path.
                when (currentTrack.playStatus) {
                    PlaybackStatus.LOADED,
                    PlaybackStatus.LOADING,
                    PlaybackStatus.PLAY -> onPlay(viewData)
                    PlaybackStatus.PAUSE -> onPlay(viewData)
                    PlaybackStatus.ERROR -> {
                        // The current playing audiobook is removed from the repository before the
                        // error is reported, here with no message.
                        repository.removeCurrentPlayingAudiobook()
                        onError(viewData, null)
                    }
                    PlaybackStatus.ERROR_URL -> {
                        // Same clearing step as for ERROR, but the error carries the URL error
                        // string.
                        repository.removeCurrentPlayingAudiobook()
                        onError(viewData, AndroidStringResource.fromInt(R.string.error_url))
                    }
                }
            } else {
                // Without a current audiobook, the player settings are ignored and only onStopped
                // is emitted.
                onStopped()
            }
        }.catchAndPrint {
            // No view data is passed, because the failure may come before any mapping took place.
            emit(onError(null, it.messageWithFallback))
        }.flowOn(DispatchersProvider.io))
    }
}
