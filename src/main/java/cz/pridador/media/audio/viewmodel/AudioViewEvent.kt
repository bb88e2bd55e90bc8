/*
 * Lists the user actions an audio screen can send as MVI intents; actions tied to an audiobook or
 * a track carry its integer id, while the rest are singletons with no payload.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.MviIntent

sealed class AudioViewEvent : MviIntent {
  /**
   * Carries the audiobook id the screen opened with.
   */
  data class OnViewInitialized(val audiobookId: Int) : AudioViewEvent()

  object OnBackClicked : AudioViewEvent()

  object OnRetryClicked : AudioViewEvent()

  object OnRefreshClicked : AudioViewEvent()

  object OnCloseClicked : AudioViewEvent()

  object OnStopClicked : AudioViewEvent()

  object OnPlayClicked : AudioViewEvent()

  data class OnPlayTrackClicked(val trackId: Int) : AudioViewEvent()

  data class OnDownloadTrackClicked(val trackId: Int) : AudioViewEvent()

  data class OnCancelDownloadTrackClicked(val trackId: Int) : AudioViewEvent()

  data class OnDeleteDownloadedTrackClicked(val trackId: Int) : AudioViewEvent()

  object OnPauseClicked : AudioViewEvent()

  object OnNextClicked : AudioViewEvent()

  object OnPreviousClicked : AudioViewEvent()
}
