/*
 * Declares the audiobook operations: the library and downloaded lists, single books with their
 * tracks, playback control, and downloads. Reads return Flows, and playback and download commands
 * are suspend functions. The current book is exposed as a MutableStateFlow, so holders can write
 * it as well as read it. Player settings are a read-only StateFlow.
 */
package cz.pridador.media.audio.repository

import cz.pridador.base.api.downloader.api.model.DownloadStatus
import cz.pridador.media.api.audio.api.model.data.Audiobook
import cz.pridador.media.api.audio.api.model.data.AudioTrack
import cz.pridador.media.api.audio.api.model.data.AudiobookWithDownloads
import cz.pridador.media.api.audio.api.model.data.AudiobookWithTracks
import cz.pridador.media.api.audio.api.model.data.CurrentPlayingAudiobook
import cz.pridador.media.api.audio.api.model.data.PlayerSettings
import cz.pridador.media.api.audio.api.model.data.SleepTimer
import cz.pridador.media.api.audio.api.model.data.Track
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The user's audiobooks, their tracks and downloads, and the audiobook the player plays.
 */
interface AudiobookRepository {
    /**
     * Returns a MutableStateFlow, so any holder can set the current book and every collector sees
     * the change.
     */
    fun getCurrentPlayingAudiobook(): MutableStateFlow<CurrentPlayingAudiobook?>

    fun playerSettings(): StateFlow<PlayerSettings>

    fun getDownloaderStatus(): Flow<DownloadStatus>

    /**
     * loadNextLibraryAudiobooksPage returns nothing, so a further page reaches callers only
     * through a flow such as this one.
     */
    fun loadLibraryAudiobooks(forceReload: Boolean): Flow<List<AudiobookWithDownloads>>

    fun loadDownloadedAudiobooks(): Flow<List<AudiobookWithDownloads>>

    suspend fun loadNextLibraryAudiobooksPage()

    /**
     * refresh defaults to false, so callers that omit it get the plain load.
     */
    fun loadAudiobook(audiobookId: Int, refresh: Boolean = false): Flow<Audiobook>

    fun loadAudiobookTracks(audiobookId: Int): Flow<List<Track>>

    fun loadAudiobookWithTracks(audiobookId: Int): Flow<AudiobookWithTracks>

    suspend fun refreshAudiobookState(audiobookId: Int): Boolean

    suspend fun playAudiobook(audiobookId: Int)

    suspend fun playNextTrack()

    suspend fun playPreviousTrack()

    suspend fun playCurrentTrack()

    fun removeCurrentPlayingAudiobook()

    /**
     * Takes one AudioTrack that names both book and track; PlayTrackUseCase builds it from an
     * audiobook id and a track id.
     */
    suspend fun playPauseTrack(audioTrack: AudioTrack)

    suspend fun pauseCurrentTrack()

    suspend fun skipTimeForward()

    suspend fun skipTimeBackward()

    /**
     * The position is in milliseconds, as an Int.
     */
    suspend fun skipToTime(timeMs: Int)

    suspend fun setPlayingSpeed(speed: Float)

    suspend fun setSleepTimer(timer: SleepTimer)

    suspend fun downloadTrack(audioTrack: AudioTrack)

    suspend fun downloadAudiobook(audiobookId: Int)

    suspend fun deleteDownloadedTrack(audioTrack: AudioTrack)

    suspend fun deleteDownloadedTracksOfAudiobook(audiobookId: Int)

    suspend fun cancelDownloadedTrack(audioTrack: AudioTrack)

    suspend fun cancelDownloadedAudiobook(audiobookId: Int)
}
