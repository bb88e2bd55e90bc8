/*
 * Lists every user action the audiobook detail screen can send as an MVI intent; actions without
 * data are singleton objects, while actions with a payload are data classes, so equal payloads
 * compare equal.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.media.audio.model.Filter

sealed class AudiobookDetailIntent : MviIntent {

    object OnViewCreated : AudiobookDetailIntent()
    object OnBackClicked : AudiobookDetailIntent()
    object OnPlayPauseClicked : AudiobookDetailIntent()
    object OnPreviousClicked : AudiobookDetailIntent()
    object OnNextClicked : AudiobookDetailIntent()
    object OnMiniPlayerClicked : AudiobookDetailIntent()
    object OnRewindClicked : AudiobookDetailIntent()
    object OnCancelClicked : AudiobookDetailIntent()
    object OnRetryClicked : AudiobookDetailIntent()
    object OnBuyClicked : AudiobookDetailIntent()
    /**
     * Carries the seek position in milliseconds as an Int; two seeks to the same position are
     * equal values.
     */
    data class OnSkipToTime(val progressMs: Int) : AudiobookDetailIntent()
    data class OnSearchOfInterpretClicked(val artist: String) : AudiobookDetailIntent()
    data class OnFilterClicked(val filter: Filter) : AudiobookDetailIntent()
    /**
     * These actions carry the Int id of the audiobook they target as their payload.
     */
    data class OnAudiobookDetailClicked(val audiobookId: Int) : AudiobookDetailIntent()
    data class OnDownloadAudiobookClicked(val audiobookId: Int) : AudiobookDetailIntent()
    data class OnCancelDownloadAudiobookClicked(val audiobookId: Int) : AudiobookDetailIntent()
    data class OnDeleteDownloadedTracksClicked(val audiobookId: Int) : AudiobookDetailIntent()
    object OnDownloadsClicked : AudiobookDetailIntent()
    data class OnPlayAudiobookClicked(val audiobookId: Int) : AudiobookDetailIntent()
}
