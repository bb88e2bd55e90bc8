/*
 * Lists the three playback states a player view can show.
 */
package cz.pridador.media.audio.model

enum class PlayViewStatus {
    LOADING,
    PLAY,
    PAUSE,
}
