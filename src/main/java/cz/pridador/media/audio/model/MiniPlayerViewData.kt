/*
 * Holds the smaller set of values the mini player shows, with progress as a whole percent.
 */
package cz.pridador.media.audio.model

data class MiniPlayerViewData(
    val audiobookTitle: String,
    val trackTitle: String,
    val imgUrl: String?,
    val hasNextTrack: Boolean,
    val playViewStatus: PlayViewStatus,
    val playProgressPercent: Int,
)
