/*
 * Turns a stream of audiobook ids into UI states. For each id it combines the stored audiobook and
 * its tracks with the currently playing audiobook. From these it builds per-track view data plus
 * totals, and wraps the result with the caller-supplied callbacks. onLoading() is handed to
 * emitItemIfNotEmittedInTime, and failures are mapped to a message for onError. The whole chain
 * runs on the IO dispatcher.
 */
package cz.pridador.media.audio.viewmodel.usecase.audiobook.detail

import audiobook.player.MediaPlayerData.PlaybackStatus
import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.combineLatest
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.media.api.audio.api.model.data.AudiobookWithTracks
import cz.pridador.media.api.audio.api.model.data.CurrentPlayingAudiobook
import cz.pridador.media.api.audio.api.model.data.Track
import cz.pridador.media.api.audio.api.model.data.playProgressInPercent
import cz.pridador.media.api.audio.api.model.data.util.isDownloaded
import cz.pridador.media.api.audio.api.model.data.util.isDownloading
import cz.pridador.media.api.audio.api.model.data.util.isPending
import cz.pridador.media.audio.model.AudiobookDetail
import cz.pridador.media.audio.model.DownloadViewStatus
import cz.pridador.media.audio.model.PlayViewStatus
import cz.pridador.media.audio.model.TrackDetailViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import cz.pridador.media.audio.repository.AudiobookRepository

/**
 * Generic over T so the caller decides what state type the loading, success and error callbacks
 * produce.
 */
class LoadAudiobookUseCase<T>(
    private val repository: AudiobookRepository,
    private val onLoading: () -> T,
    private val onSuccess: (AudiobookDetail) -> T,
    private val onError: (StringResource) -> T,
) : UseCase<Int, T> {

    companion object

    /**
     * Integer math truncates. For example, 95_000 ms gives 95 s, 1 minute and 35 seconds, so "1m
     * 35s". 3_725_000 ms gives 62 minutes and 1 hour, so "1h 02m", and seconds are dropped once
     * hours appear.
     */
    private fun Int.formatTimeFromMilliseconds(): String {
        val timeSec = (this / 1000)
        val minutes = timeSec / 60
        val hours = minutes / 60
        val minute = (minutes % 60)
        val second = (timeSec % 60)

        return when {
            hours > 0 -> {
                "%01dh %02dm".format(hours, minute)
            }
            else -> {
                "%01dm %02ds".format(minute, second)
            }
        }
    }

    /**
     * Downloading is checked before downloaded and pending, so a track matching several flags gets
     * the first match. Progress 0..100 is scaled to 0..1, e.g. 45 becomes 0.45. A missing progress
     * counts as 0.
     */
    private fun getDownloadViewStatus(track: Track): DownloadViewStatus {
        return when {
            track.isDownloading -> {
                val progress = (track.download?.download?.progressPercent ?: 0).toFloat()
                DownloadViewStatus.Downloading(progress / 100f)
            }

            track.isDownloaded -> DownloadViewStatus.Downloaded
            track.isPending -> DownloadViewStatus.Pending
            else -> DownloadViewStatus.NotDownloaded
        }
    }

    private fun getPlayViewStatus(
        track: Track,
        currentTrack: CurrentPlayingAudiobook?,
    ): PlayViewStatus {
        // Any track other than the current one shows as paused, as does every track when nothing
        // is playing.
        if (currentTrack?.currentTrack?.id != track.id) return PlayViewStatus.PAUSE
        return when (currentTrack?.playStatus) {
            PlaybackStatus.PLAY -> PlayViewStatus.PLAY
            PlaybackStatus.LOADING -> PlayViewStatus.LOADING
            else -> PlayViewStatus.PAUSE
        }
    }

    /**
     * lengthSec is in seconds, so it is scaled by 1000 to match the millisecond progress. For
     * example, 3600 s with 900_000 ms played gives 25. The zero checks keep an empty length from
     * dividing by zero.
     */
    private fun getReadPercent(audiobook: AudiobookWithTracks): Int {
        val audiobookLength = audiobook.audiobook.lengthSec
        val playedTimeMs = audiobook.tracks.sumOf { it.playProgressMs }
        return if (audiobookLength > 0 && playedTimeMs > 0) {
            ((playedTimeMs / (audiobookLength * 1000f)) * 100f).toInt()
        } else 0
    }

    override fun Flow<Int>.process(): Flow<T> {
        // flatMapLatest drops the pipeline for the previous id as soon as a new id arrives.
        return flatMapLatest { audiobookId ->
            val flow = combineLatest(
                repository.loadAudiobookWithTracks(audiobookId),
                repository.getCurrentPlayingAudiobook(),
            ) { loadedAudiobook, currentTrack ->
                val trackItems = loadedAudiobook.tracks.map { track ->
                    val remainingTime = (track.lengthMs - track.playProgressMs).let {
                        // Clamps to zero when recorded progress exceeds the track length.
                        if (it < 0) 0 else it
                    }
                    val percent: Int = track.playProgressInPercent()
                    // The played flag is recomputed from the percentage, so only a full 100 marks
                    // a track as played.
                    TrackDetailViewData(
                        track.copy(played = percent == 100),
                        getDownloadViewStatus(track),
                        getPlayViewStatus(track, currentTrack),
                        percent,
                        remainingTime.formatTimeFromMilliseconds(),
                    )
                }
                // True when any track is playing or loading, since getPlayViewStatus returns PAUSE
                // for all others.
                val isPlayableAudiobook: Boolean =
                    trackItems.any { it.playViewStatus != PlayViewStatus.PAUSE }
                val readPercent = getReadPercent(loadedAudiobook)

                // Size uses integer division by 1 MiB, so 5_500_000 bytes gives 5. Length is the
                // sum of track lengths, not the audiobook's lengthSec.
                AudiobookDetail(
                    audiobook = loadedAudiobook,
                    playing = isPlayableAudiobook,
                    allDownloaded = loadedAudiobook.tracks.all(Track::isDownloaded),
                    downloading = loadedAudiobook.tracks.any { it.isDownloading || it.isPending },
                    tracks = trackItems,
                    sizeMB = loadedAudiobook.tracks.sumOf(Track::sizeBytes).div(1024 * 1024)
                        .toInt(),
                    lengthFormatted = loadedAudiobook.tracks.sumOf(Track::lengthMs)
                        .formatTimeFromMilliseconds(),
                    readPercent = readPercent,
                )
            }.map { onSuccess(it) }
                .emitItemIfNotEmittedInTime(onLoading())
                .catchAndPrint { emit(onError(it.getMessageWithFallback())) }
                .flowOn(DispatchersProvider.IO)

            flow
        }
    }
}
