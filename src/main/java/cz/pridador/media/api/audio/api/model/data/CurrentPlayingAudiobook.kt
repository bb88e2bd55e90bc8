/*
 * Audiobook being played with its current track; playback status defaults to LOADING.
 */
package cz.pridador.media.api.audio.api.model.data

import audiobook.player.MediaPlayerData

data class CurrentPlayingAudiobook(
    val audiobook: AudiobookWithTracks,
    val currentTrack: Track,
    val playStatus: MediaPlayerData.PlaybackStatus = MediaPlayerData.PlaybackStatus.LOADING,
)
