package audioplayer

import audiobook.player.MediaPlayerData
import audiobook.player.PlayerState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Plays a queue of audiobook tracks and reports the player's state and the id of the track it plays.
 */
interface AudioPlayer {

    val audioPlayerState: StateFlow<PlayerState>

    val currentTrackId: Flow<String?>

    suspend fun pause()

    suspend fun play()

    suspend fun playNextTrack()

    suspend fun playPreviousTrack()

    suspend fun skipTimeForward()

    suspend fun skipTimeBackward()

    /**
     * Replaces the queue with [tracks] and starts the one whose order position is [currentTrackNumber].
     */
    suspend fun setTracks(tracks: List<MediaPlayerData>, currentTrackNumber: Int)

    suspend fun skipToTime(position: Int)

    suspend fun setPlayingSpeed(speed: Float)
}
