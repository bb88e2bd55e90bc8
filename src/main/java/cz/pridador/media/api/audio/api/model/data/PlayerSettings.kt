/*
 * Playback speed, defaulting to 1f, and a sleep timer that defaults to None.
 */
package cz.pridador.media.api.audio.api.model.data

data class PlayerSettings(
    val playingSpeed: Float = 1f,
    val sleepTimer: SleepTimer = SleepTimer.None,
)
