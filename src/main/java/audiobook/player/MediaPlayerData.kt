/*
 * Immutable record of one audiobook track, its playback status and progress.
 */
package audiobook.player

data class MediaPlayerData(
    val id: Int,
    val orderPosition: Int,
    val trackTitle: String,
    val audiobookTitle: String,
    val url: String,
    val imgUrl: String?,
    val state: PlaybackStatus,
    val playProgressMs: Long,
) {
    /**
     * isError counts both ERROR and ERROR_URL as failures.
     */
    enum class PlaybackStatus {
        LOADED, LOADING, PLAY, PAUSE, ERROR, ERROR_URL
    }
}
